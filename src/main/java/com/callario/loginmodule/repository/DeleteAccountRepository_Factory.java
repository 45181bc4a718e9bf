/*
 * Dagger Factory for DeleteAccountRepository that returns a new repository from every get() call.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class DeleteAccountRepository_Factory implements Factory<DeleteAccountRepository> {
    @Override
    public DeleteAccountRepository get() {
        return newInstance();
    }

    public static DeleteAccountRepository_Factory create() {
        // All callers of create() receive the one factory held by InstanceHolder.
        return DeleteAccountRepository_Factory.InstanceHolder.INSTANCE;
    }

    public static DeleteAccountRepository newInstance() {
        return new DeleteAccountRepository();
    }

    private static final class InstanceHolder {
        private static final DeleteAccountRepository_Factory INSTANCE = new DeleteAccountRepository_Factory();
    }
}
