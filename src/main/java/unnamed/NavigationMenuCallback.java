/*
 * Menu callback that passes a selected item to onNavigationItemSelected on whatever
 * NavigationView.a returns for this view, returning false when that is null; menu mode changes are
 * ignored.
 */
package unnamed;

import android.support.design.widget.NavigationView;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.MenuItem;

public class NavigationMenuCallback implements MenuBuilder.Callback {
 final NavigationView view;

   public NavigationMenuCallback(NavigationView view) {
      this.view = view;
   }

   public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      return NavigationView.a(this.view) != null && NavigationView.a(this.view).onNavigationItemSelected(item);
   }

   public void onMenuModeChange(MenuBuilder menu) {
   }
}
