/*
 * Gives the view model's base class a language list repository, either through the injected
 * constructor or by building one directly in the no-argument constructor.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GetLanguageListRepository;

import javax.inject.Inject;

public class OperationSuccessFragmentViewModel extends BaseViewModel {
    @Inject
    public OperationSuccessFragmentViewModel(GetLanguageListRepository languageListRepository) {
        super(languageListRepository);
    }

    public OperationSuccessFragmentViewModel() {
        super(new GetLanguageListRepository());
    }
}
