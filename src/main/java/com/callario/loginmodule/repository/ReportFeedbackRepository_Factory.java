/*
 * Supplies ReportFeedbackRepository objects to Dagger. create returns one shared factory, and each
 * get call constructs a separate repository with its own LiveData fields.
 */
package com.callario.loginmodule.repository;

import dagger.internal.Factory;

@SuppressWarnings("rawtypes")
public final class ReportFeedbackRepository_Factory implements Factory<ReportFeedbackRepository> {
    @Override
    public ReportFeedbackRepository get() {
        return newInstance();
    }

    public static ReportFeedbackRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ReportFeedbackRepository newInstance() {
        return new ReportFeedbackRepository();
    }

    /**
     * The holder is loaded on the first call to create, which builds exactly one factory.
     */
    private static final class InstanceHolder {
        private static final ReportFeedbackRepository_Factory INSTANCE = new ReportFeedbackRepository_Factory();
    }
}
