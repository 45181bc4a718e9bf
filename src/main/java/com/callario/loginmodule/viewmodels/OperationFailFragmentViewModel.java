/*
 * Adds no state beyond BaseViewModel. Injection uses the @Inject constructor, while the
 * no-argument constructor builds its own GetLanguageListRepository directly.
 */
package com.callario.loginmodule.viewmodels;

import com.callario.loginmodule.repository.GetLanguageListRepository;

import javax.inject.Inject;

public class OperationFailFragmentViewModel extends BaseViewModel {

    public OperationFailFragmentViewModel() {
        super(new GetLanguageListRepository());
    }

    @Inject
    public OperationFailFragmentViewModel(GetLanguageListRepository languageListRepository) {
        super(languageListRepository);
    }
}
