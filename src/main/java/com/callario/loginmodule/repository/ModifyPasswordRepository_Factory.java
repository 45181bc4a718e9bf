/*
 * Gives Dagger ModifyPasswordRepository instances. create returns one shared factory, and each get
 * call constructs a new repository, so no LiveData state is shared between instances.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class ModifyPasswordRepository_Factory implements Factory<ModifyPasswordRepository> {
    @Override
    public ModifyPasswordRepository get() {
        return newInstance();
    }

    public static ModifyPasswordRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ModifyPasswordRepository newInstance() {
        return new ModifyPasswordRepository();
    }

    /**
     * Initialised on first access from create, so exactly one factory instance is built, lazily.
     */
    private static final class InstanceHolder {
        private static final ModifyPasswordRepository_Factory INSTANCE = new ModifyPasswordRepository_Factory();
    }
}
