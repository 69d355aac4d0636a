package com.tbuonomo.tapitap.ui.concurrency;

public final class HeaderFactory implements dagger.internal.Factory<MainSchedulerProvider> {
    /**
     * The shared instance holds no state; get() and newInstance() each return a separate
     * MainSchedulerProvider.
     */
    private static final HeaderFactory INSTANCE = new HeaderFactory();

    @Override
    public MainSchedulerProvider get() {
        return newInstance();
    }

    public MainSchedulerProvider newInstance() {
        return new MainSchedulerProvider();
    }

    public static dagger.internal.Factory<MainSchedulerProvider> provider() {
        return INSTANCE;
    }
}
