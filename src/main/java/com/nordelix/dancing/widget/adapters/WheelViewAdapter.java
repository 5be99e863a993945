package com.nordelix.dancing.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter 
{

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
    
    /**
     * Get a View that displays the data at the specified position in the data set.
     * @param index the position of the item whose data we want within the adapter's data set
     * @param convertView the old view to reuse, if possible. Note: You should check
     *        that this view is non-null and of an appropriate type before using. 
     *        If it is not possible to convert this view to display the correct data, 
     *        this method can create a new view.
     * @param parent The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Gets count of items.
     * @return the count of wheel items
     */
    int getItemsCount();    

    /**
     * Get a View to show in the wheel view as an empty item.
     * @param convertView the old view to reuse, if possible. Note: You should check
     *        that this view is non-null and of an appropriate type before using. 
     *        If it is not possible to convert this view to display the correct data, 
     *        this method can create a new view.
     * @param parent The parent that this view will eventually be attached to
     * @return A View to display as an empty item
     */
    View getEmptyItem(View convertView, ViewGroup parent);
}
