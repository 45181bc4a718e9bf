/*
 * Dagger Factory for GKUUserRepository. Each get() call returns a new repository from the
 * no-argument constructor.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class GKUUserRepository_Factory implements Factory<GKUUserRepository> {
    @Override
    public GKUUserRepository get() {
        return newInstance();
    }

    public static GKUUserRepository_Factory create() {
        // Returns the one factory created lazily by InstanceHolder.
        return GKUUserRepository_Factory.InstanceHolder.INSTANCE;
    }

    public static GKUUserRepository newInstance() {
        return new GKUUserRepository();
    }

    private static final class InstanceHolder {
        private static final GKUUserRepository_Factory INSTANCE = new GKUUserRepository_Factory();
    }
}
