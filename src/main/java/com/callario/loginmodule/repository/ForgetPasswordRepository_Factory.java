/*
 * Dagger Factory that creates ForgetPasswordRepository instances.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class ForgetPasswordRepository_Factory implements Factory<ForgetPasswordRepository> {
    @Override
    public ForgetPasswordRepository get() {
        // Returns a new repository every time, while create() always returns the same factory.
        return newInstance();
    }

    public static ForgetPasswordRepository_Factory create() {
        return ForgetPasswordRepository_Factory.InstanceHolder.INSTANCE;
    }

    public static ForgetPasswordRepository newInstance() {
        return new ForgetPasswordRepository();
    }

    /**
     * The nested holder delays building INSTANCE until create() first reads it.
     */
    private static final class InstanceHolder {
        private static final ForgetPasswordRepository_Factory INSTANCE = new ForgetPasswordRepository_Factory();
    }
}
