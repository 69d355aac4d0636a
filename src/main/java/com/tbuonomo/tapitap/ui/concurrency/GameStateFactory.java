package com.tbuonomo.tapitap.ui.concurrency;

public final class GameStateFactory implements a.a.b_2<GameExecutor> {
    /**
     * The shared instance holds no state; every b() call builds a new GameExecutor.
     */
    private static final GameStateFactory INSTANCE = new GameStateFactory();

    @Override
    public GameExecutor b() {
        return newInstance();
    }

    public GameExecutor newInstance() {
        return new GameExecutor();
    }

    public static a.a.b_2<GameExecutor> provider() {
        return INSTANCE;
    }
}
