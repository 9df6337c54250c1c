/*
 * Each time the system starts listening to the tile, and after each tap, updateTileState reads the
 * stored pause flag again and pushes the matching state and label to the tile. Because of this,
 * the tile is always rebuilt from the preference value rather than from its own last state.
 */
package com.mitetro.notify.ui.capture;

import android.content.Context;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.mitetro.notify.R;

/**
 * Quick Settings tile that flips "capture_paused" in the "mitetro_capture_control" preferences. The
 * tile shows as inactive while capture is paused.
 */
public final class CaptureTileService extends TileService {

    /**
     * A missing flag reads as false, so a fresh install shows the tile as active with the active
     * label. getQsTile can return null when the tile is not bound, and nothing is drawn then.
     * updateTile is the call that actually pushes the new state and label.
     */
    public final void updateTileState() {
        boolean isPaused = getApplicationContext()
                .getSharedPreferences("mitetro_capture_control", Context.MODE_PRIVATE)
                .getBoolean("capture_paused", false);
        final Tile tile = getQsTile();
        if (tile != null) {
            tile.setState(isPaused ? Tile.STATE_INACTIVE : Tile.STATE_ACTIVE);
            tile.setLabel(getString(isPaused
                    ? R.string.capture_tile_paused
                    : R.string.capture_tile_active));
            tile.updateTile();
        }
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        updateTileState();
    }

    @Override
    public final void onClick() {
        super.onClick();
        // The new value is the inverse of the stored one, and an absent flag counts as not paused,
        // so the first tap pauses. apply writes to disk asynchronously, but the in-memory
        // preferences already hold the new value, so the updateTileState call right after reads
        // it.
        boolean next = !getApplicationContext()
                .getSharedPreferences("mitetro_capture_control", Context.MODE_PRIVATE)
                .getBoolean("capture_paused", false);
        getApplicationContext()
                .getSharedPreferences("mitetro_capture_control", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("capture_paused", next)
                .apply();
        updateTileState();
    }
}
