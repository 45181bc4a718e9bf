/*
 * Gives Dagger UpdateUserInfoRepository instances. create returns one shared factory, and every
 * get call builds a new repository, so each has its own LiveData.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class UpdateUserInfoRepository_Factory implements Factory<UpdateUserInfoRepository> {
    @Override
    public UpdateUserInfoRepository get() {
        return newInstance();
    }

    public static UpdateUserInfoRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UpdateUserInfoRepository newInstance() {
        return new UpdateUserInfoRepository();
    }

    /**
     * Loaded on the first create call, so INSTANCE is built lazily and only once.
     */
    private static final class InstanceHolder {
        private static final UpdateUserInfoRepository_Factory INSTANCE = new UpdateUserInfoRepository_Factory();
    }
}
