/*
 * Supplies PTAndPMRepository objects to Dagger. create returns one shared factory, and get builds
 * a new repository on every call through newInstance.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class PTAndPMRepository_Factory implements Factory<PTAndPMRepository> {
    @Override
    public PTAndPMRepository get() {
        return newInstance();
    }

    public static PTAndPMRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PTAndPMRepository newInstance() {
        return new PTAndPMRepository();
    }

    /**
     * Built on the first create call, giving one factory per process.
     */
    private static final class InstanceHolder {
        private static final PTAndPMRepository_Factory INSTANCE = new PTAndPMRepository_Factory();
    }
}
