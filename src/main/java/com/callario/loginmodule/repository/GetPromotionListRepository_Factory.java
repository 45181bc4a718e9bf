/*
 * Lets Dagger obtain GetPromotionListRepository instances. create returns a single shared factory,
 * while each get call constructs a separate repository with its own LiveData fields.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class GetPromotionListRepository_Factory implements Factory<GetPromotionListRepository> {
    @Override
    public GetPromotionListRepository get() {
        return newInstance();
    }

    public static GetPromotionListRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GetPromotionListRepository newInstance() {
        return new GetPromotionListRepository();
    }

    /**
     * Loaded on the first call to create, which gives one lazily built factory.
     */
    private static final class InstanceHolder {
        private static final GetPromotionListRepository_Factory INSTANCE = new GetPromotionListRepository_Factory();
    }
}
