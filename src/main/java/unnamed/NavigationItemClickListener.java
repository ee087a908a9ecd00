/*
 * Click handler for an item view of the navigation menu: it runs the item's action with presenter
 * updates suspended, passes checkable items whose action was performed on to a follow-up call,
 * then resumes updates and refreshes the menu view.
 */
package unnamed;

import android.support.design.internal.NavigationMenuItemView;
import android.support.design.internal.NavigationMenuPresenter;
import android.support.v7.internal.view.menu.MenuItemImpl;
import android.view.View;

public class NavigationItemClickListener implements View.OnClickListener {
 final NavigationMenuPresenter presenter;

   public NavigationItemClickListener(NavigationMenuPresenter presenter) {
       this.presenter = presenter;
   }

   public void onClick(View view) {
      NavigationMenuItemView itemView = (NavigationMenuItemView)view;
      // Updates stay suspended across the action; the updateMenuView call at the end refreshes the
      // view once afterwards.
      this.presenter.setUpdateSuspended(true);
      MenuItemImpl itemData = itemView.getItemData();
      boolean performed = NavigationMenuPresenter.a(this.presenter).performItemAction(itemData, this.presenter, 0);
      // The follow-up call is skipped for a null item, a non-checkable item or an action that was
      // not performed.
      if(itemData != null && itemData.isCheckable() && performed) {
         NavigationMenuPresenter.b(this.presenter).a(itemData);
      }

      this.presenter.setUpdateSuspended(false);
      this.presenter.updateMenuView(false);
   }
}
