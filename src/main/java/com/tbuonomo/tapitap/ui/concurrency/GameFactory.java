package com.tbuonomo.tapitap.ui.concurrency;

public final class GameFactory implements a.a.b_2<AndroidExecutor> {
    /**
     * The shared instance holds no state; each b() call returns a new AndroidExecutor, never a
     * cached one.
     */
    private static final GameFactory INSTANCE = new GameFactory();

    @Override
    public AndroidExecutor b() {
        return newInstance();
    }

    public AndroidExecutor newInstance() {
        return new AndroidExecutor();
    }

    public static a.a.b_2<AndroidExecutor> provider() {
        return INSTANCE;
    }
}
