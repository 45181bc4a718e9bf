/*
 * Hands out GetLanguageListRepository objects through Dagger's Factory interface. Every get call
 * builds a new repository, and create returns one shared factory.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class GetLanguageListRepository_Factory implements Factory<GetLanguageListRepository> {
    @Override
    public GetLanguageListRepository get() {
        return newInstance();
    }

    public static GetLanguageListRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetLanguageListRepository newInstance() {
        return new GetLanguageListRepository();
    }

    /**
     * The JVM initialises this holder the first time create reads INSTANCE, so the factory is
     * built lazily and only once.
     */
    private static final class InstanceHolder {
        private static final GetLanguageListRepository_Factory INSTANCE = new GetLanguageListRepository_Factory();
    }
}
