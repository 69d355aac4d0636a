package com.tbuonomo.tapitap.ui.concurrency;

public final class HeaderFactory implements a.a.b_2<MainSchedulerProvider> {
    /**
     * The shared instance holds no state; b() and newInstance() each return a separate
     * MainSchedulerProvider.
     */
    private static final HeaderFactory INSTANCE = new HeaderFactory();

    @Override
    public MainSchedulerProvider b() {
        return newInstance();
    }

    public MainSchedulerProvider newInstance() {
        return new MainSchedulerProvider();
    }

    public static a.a.b_2<MainSchedulerProvider> provider() {
        return INSTANCE;
    }
}
