/*
 * Supplies ProblemTypesRepository instances to Dagger. create hands back one shared factory, and
 * each get call returns a newly constructed repository.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class ProblemTypesRepository_Factory implements Factory<ProblemTypesRepository> {
    @Override
    public ProblemTypesRepository get() {
        return newInstance();
    }

    public static ProblemTypesRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ProblemTypesRepository newInstance() {
        return new ProblemTypesRepository();
    }

    /**
     * Loaded lazily on the first create call, so INSTANCE is created only once.
     */
    private static final class InstanceHolder {
        private static final ProblemTypesRepository_Factory INSTANCE = new ProblemTypesRepository_Factory();
    }
}
