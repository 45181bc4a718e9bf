/*
 * Shared base for the module's view models: it holds the language repository and two LiveData
 * fields that subclasses and screens read. Subclasses assign failed from their own repositories,
 * and localLanguagesFromCloud stays null until getLanguages() runs.
 */
package com.callario.loginmodule.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.callario.loginmodule.db.bean.CloudLanguages;
import com.callario.loginmodule.repository.GetLanguageListRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.List;

import javax.inject.Inject;

@HiltViewModel
public class BaseViewModel extends ViewModel {
    private final GetLanguageListRepository languageListRepository;

    public MutableLiveData<List<CloudLanguages>> localLanguagesFromCloud;

    public MutableLiveData<String> failed;

    @Inject
    public BaseViewModel(
            GetLanguageListRepository languageListRepository
    ) {
        this.languageListRepository = languageListRepository;
    }

    public void getLanguages() {
        // Replaces the field rather than posting a value to it, so observers attached to an
        // earlier object keep watching that old object.
        localLanguagesFromCloud =  languageListRepository.getLanguageListFromRoom();
    }
}
