package com.tbuonomo.tapitap.ui.concurrency;

public final class GameFactory implements dagger.internal.Factory<AndroidExecutor> {
    /**
     * The shared instance holds no state; each get() call returns a new AndroidExecutor, never a
     * cached one.
     */
    private static final GameFactory INSTANCE = new GameFactory();

    @Override
    public AndroidExecutor get() {
        return newInstance();
    }

    public AndroidExecutor newInstance() {
        return new AndroidExecutor();
    }

    public static dagger.internal.Factory<AndroidExecutor> provider() {
        return INSTANCE;
    }
}
