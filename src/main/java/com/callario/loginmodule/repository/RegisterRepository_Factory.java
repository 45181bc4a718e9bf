/*
 * Provides RegisterRepository objects to Dagger. Because it sits in the same package, it can call
 * the package-private constructor. create returns one shared factory, and get builds a new
 * repository each time.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class RegisterRepository_Factory implements Factory<RegisterRepository> {
    @Override
    public RegisterRepository get() {
        return newInstance();
    }

    public static RegisterRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RegisterRepository newInstance() {
        return new RegisterRepository();
    }

    /**
     * Initialised on first access from create, so one factory is built, lazily.
     */
    private static final class InstanceHolder {
        private static final RegisterRepository_Factory INSTANCE = new RegisterRepository_Factory();
    }
}
