/*
 * Pairs an id with a class-name string, which is given as sourceViewHolderClassName and returned
 * by getSourceViewHolderClassName. It has no sub-objects and updateValues always returns false.
 */
package com.calverex.smart.camera.uiview.adapter.item;

import java.util.List;

public class DisplayableItemWrapper implements IDisplayableItem {

   private String id;
   private String sourceViewDelagateClassName;

   public DisplayableItemWrapper(String id ,String sourceViewHolderClassName) {
      this.id = id;
      this.sourceViewDelagateClassName = sourceViewHolderClassName;
   }



   @Override
   public String getId() {
      return id;
   }

  public String getSourceViewHolderClassName() {
      return sourceViewDelagateClassName;
   }

   @Override
   public List getSubObjects() {
      return null;
   }

  @Override
   public boolean updateValues(Object[] values) {
      return false;
   }
}
