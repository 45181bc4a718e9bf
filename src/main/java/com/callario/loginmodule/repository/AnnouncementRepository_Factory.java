/*
 * Dagger Factory that hands out AnnouncementRepository instances through the no-argument
 * constructor.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class AnnouncementRepository_Factory implements Factory<AnnouncementRepository> {
    @Override
    public AnnouncementRepository get() {
        // Each call builds a new repository, so nothing is shared between callers.
        return newInstance();
    }

    public static AnnouncementRepository_Factory create() {
        return AnnouncementRepository_Factory.InstanceHolder.INSTANCE;
    }

    public static AnnouncementRepository newInstance() {
        return new AnnouncementRepository();
    }

    /**
     * The holder class creates the single factory instance the first time create() touches it.
     */
    private static final class InstanceHolder {
        private static final AnnouncementRepository_Factory INSTANCE = new AnnouncementRepository_Factory();
    }
}
