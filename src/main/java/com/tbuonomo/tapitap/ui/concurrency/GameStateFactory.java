package com.tbuonomo.tapitap.ui.concurrency;

public final class GameStateFactory implements dagger.internal.Factory<GameExecutor> {
    /**
     * The shared instance holds no state; every get() call builds a new GameExecutor.
     */
    private static final GameStateFactory INSTANCE = new GameStateFactory();

    @Override
    public GameExecutor get() {
        return newInstance();
    }

    public GameExecutor newInstance() {
        return new GameExecutor();
    }

    public static dagger.internal.Factory<GameExecutor> provider() {
        return INSTANCE;
    }
}
