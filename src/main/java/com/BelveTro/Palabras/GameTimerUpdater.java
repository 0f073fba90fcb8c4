package com.BelveTro.Palabras;

import android.widget.TextView;
import com.BelveTro.Palabras.GameHolder.GameConfig;

class GameTimerUpdater implements Runnable {

    final GameTimerTask host;

    GameTimerUpdater(GameTimerTask gametimertask) {
        host = gametimertask;
    }

    public void run() {
        // Skipped while GameConfig.inverted is set. Otherwise the label shows clockTime plus the
        // ms since host.game.tickStartMillis: 60000 + 1500 gives 61500.
        if (!GameConfig.inverted) {
            long l = System.currentTimeMillis() - host.game.tickStartMillis;
            ((TextView)host.game.findViewById(R.id.txTiempo)).setText(LevelManager.formatTime(GameConfig.clockTime + l));
        }
    }
}
