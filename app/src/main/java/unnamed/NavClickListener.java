package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

/**
 * A bottom-bar tab: opens its destination once (a tab already shown is not stacked again), with
 * the screens above the graph's start taken off, so Back from a tab returns to the inbox.
 */
public final class NavClickListener implements View.OnClickListener {
    public final NavController navController;
    public final int destinationId;

    public NavClickListener(NavController navController, int destinationId) {
        this.navController = navController;
        this.destinationId = destinationId;
    }

    @Override
    public final void onClick(View view) {
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.getGraph().getStartDestinationId(), false)
                .build();
        navController.navigate(destinationId, null, options);
    }
}
