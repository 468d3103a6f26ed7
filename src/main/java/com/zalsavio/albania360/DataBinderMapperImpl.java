/*
 * Turns layout resource ids and view tags into binding objects for 25 layouts. getDataBinder
 * converts a resource id into a local code from 1 to 25 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks that the root view's tag names the same layout and constructs the matching binding class;
 * ids outside the table give null. getLayoutId goes the other way, from a tag string to a resource
 * id via InnerLayoutIdLookup, and convertBrIdToString names binding-variable ids via
 * InnerBrLookup. All tables are static, so adding a layout means keeping the constants, the id
 * table, the switch and the tag table in step.
 */
package com.zalsavio.albania360;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsavio.albania360.databinding.AppbarBindingImpl;
import com.zalsavio.albania360.databinding.AppbarDetailsBindingImpl;
import com.zalsavio.albania360.databinding.RowAmenitiesBindingImpl;
import com.zalsavio.albania360.databinding.RowBlogResourcesBindingImpl;
import com.zalsavio.albania360.databinding.RowCity1BindingImpl;
import com.zalsavio.albania360.databinding.RowCityBindingImpl;
import com.zalsavio.albania360.databinding.RowDayWiseItineraryBindingImpl;
import com.zalsavio.albania360.databinding.RowDayWisePlanItineraryBindingImpl;
import com.zalsavio.albania360.databinding.RowDocumentBindingImpl;
import com.zalsavio.albania360.databinding.RowEventsBindingImpl;
import com.zalsavio.albania360.databinding.RowFutureEventBindingImpl;
import com.zalsavio.albania360.databinding.RowGalleryImagesBindingImpl;
import com.zalsavio.albania360.databinding.RowHomeBlogsBindingImpl;
import com.zalsavio.albania360.databinding.RowHowToReachBindingImpl;
import com.zalsavio.albania360.databinding.RowItineraryBindingImpl;
import com.zalsavio.albania360.databinding.RowItineraryDetailsBindingImpl;
import com.zalsavio.albania360.databinding.RowMemoriesBindingImpl;
import com.zalsavio.albania360.databinding.RowMenuBindingImpl;
import com.zalsavio.albania360.databinding.RowMessageListBindingImpl;
import com.zalsavio.albania360.databinding.RowMyItineraryBindingImpl;
import com.zalsavio.albania360.databinding.RowNotesBindingImpl;
import com.zalsavio.albania360.databinding.RowSearchBindingImpl;
import com.zalsavio.albania360.databinding.RowStaysBindingImpl;
import com.zalsavio.albania360.databinding.RowSuggetionHotelApartmentBindingImpl;
import com.zalsavio.albania360.databinding.RowToursBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes 1 to 25 serve as switch labels. The static block stores the same values as
     * literals, so renumbering a constant without changing its matching put breaks dispatch for
     * that layout.
     */
    private static final int LAYOUT_APPBAR = 1;
    private static final int LAYOUT_APPBARDETAILS = 2;
    private static final int LAYOUT_ROWAMENITIES = 3;
    private static final int LAYOUT_ROWBLOGRESOURCES = 4;
    private static final int LAYOUT_ROWCITY = 5;
    private static final int LAYOUT_ROWCITY1 = 6;
    private static final int LAYOUT_ROWDAYWISEITINERARY = 7;
    private static final int LAYOUT_ROWDAYWISEPLANITINERARY = 8;
    private static final int LAYOUT_ROWDOCUMENT = 9;
    private static final int LAYOUT_ROWEVENTS = 10;
    private static final int LAYOUT_ROWFUTUREEVENT = 11;
    private static final int LAYOUT_ROWGALLERYIMAGES = 12;
    private static final int LAYOUT_ROWHOMEBLOGS = 13;
    private static final int LAYOUT_ROWHOWTOREACH = 14;
    private static final int LAYOUT_ROWITINERARY = 15;
    private static final int LAYOUT_ROWITINERARYDETAILS = 16;
    private static final int LAYOUT_ROWMEMORIES = 17;
    private static final int LAYOUT_ROWMENU = 18;
    private static final int LAYOUT_ROWMESSAGELIST = 19;
    private static final int LAYOUT_ROWMYITINERARY = 20;
    private static final int LAYOUT_ROWNOTES = 21;
    private static final int LAYOUT_ROWSEARCH = 22;
    private static final int LAYOUT_ROWSTAYS = 23;
    private static final int LAYOUT_ROWSUGGETIONHOTELAPARTMENT = 24;
    private static final int LAYOUT_ROWTOURS = 25;
    /**
     * Maps a resource id to a local code. SparseIntArray.get yields 0 for absent keys, so no
     * layout uses code 0, and getDataBinder treats 0 as "not one of these layouts". The capacity
     * of 25 holds every entry. The field must stay declared above the static block that reads it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

    static {
        // Each put pairs a layout resource with the literal code of its LAYOUT_ constant; for
        // example R.layout.row_city maps to 5, which selects case LAYOUT_ROWCITY.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_details, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_amenities, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_blog_resources, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_city, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_city1, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_day_wise_itinerary, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_day_wise_plan_itinerary, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_document, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_events, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_future_event, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_gallery_images, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_home_blogs, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_how_to_reach, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_itinerary, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_itinerary_details, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_memories, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_menu, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_message_list, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_itinerary, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_notes, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_search, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_stays, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_suggetion_hotel_apartment, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_tours, 25);
    }

    /**
     * Holds no instance state; every table is static and shared by all instances.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Builds the binding for a single root view. Trace: R.layout.row_city gives code 5, and the
     * tag must then equal "layout/row_city_0" to return a new RowCityBindingImpl. A tag of
     * "layout/row_city_1" throws IllegalArgumentException naming that tag. An id absent from the
     * table returns null without touching the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,View view,int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Code 0 means the id was never registered, which skips straight to the final null.
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of other layouts may carry any tag
            // or none.
            Object tag = view.getTag();
            // A null tag fails here with RuntimeException before the switch. A non-null tag with
            // the wrong value fails inside its case with IllegalArgumentException instead.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // There is no default branch: the table holds only codes 1 to 25 and each has a
                // case, so every positive code returns or throws inside the switch.
                switch(localizedLayoutId) {
                    case LAYOUT_APPBAR:
                        // The comparison is exact string equality with the literal as receiver. It
                        // is false for any tag that is not an equal String, and that case falls
                        // through to the throw.
                        if("layout/appbar_0".equals(tag)) {
                            return new AppbarBindingImpl(bindingComponent, view);
                        }

                        // Reached only when the tag is non-null but does not match; the message
                        // appends the received tag through its string form.
                        throw new IllegalArgumentException("The tag for appbar is invalid. Received: " + tag);
                    case LAYOUT_APPBARDETAILS:
                        if("layout/appbar_details_0".equals(tag)) {
                            return new AppbarDetailsBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for appbar_details is invalid. Received: " + tag);
                    case LAYOUT_ROWAMENITIES:
                        if("layout/row_amenities_0".equals(tag)) {
                            return new RowAmenitiesBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_amenities is invalid. Received: " + tag);
                    case LAYOUT_ROWBLOGRESOURCES:
                        if("layout/row_blog_resources_0".equals(tag)) {
                            return new RowBlogResourcesBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_blog_resources is invalid. Received: " + tag);
                    case LAYOUT_ROWCITY:
                        if("layout/row_city_0".equals(tag)) {
                            return new RowCityBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_city is invalid. Received: " + tag);
                    // row_city1 has its own code and tag, "layout/row_city1_0", so a view tagged
                    // "layout/row_city_0" is rejected here rather than accepted.
                    case LAYOUT_ROWCITY1:
                        if("layout/row_city1_0".equals(tag)) {
                            return new RowCity1BindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_city1 is invalid. Received: " + tag);
                    case LAYOUT_ROWDAYWISEITINERARY:
                        if("layout/row_day_wise_itinerary_0".equals(tag)) {
                            return new RowDayWiseItineraryBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_day_wise_itinerary is invalid. Received: " + tag);
                    case LAYOUT_ROWDAYWISEPLANITINERARY:
                        if("layout/row_day_wise_plan_itinerary_0".equals(tag)) {
                            return new RowDayWisePlanItineraryBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_day_wise_plan_itinerary is invalid. Received: " + tag);
                    case LAYOUT_ROWDOCUMENT:
                        if("layout/row_document_0".equals(tag)) {
                            return new RowDocumentBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_document is invalid. Received: " + tag);
                    case LAYOUT_ROWEVENTS:
                        if("layout/row_events_0".equals(tag)) {
                            return new RowEventsBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_events is invalid. Received: " + tag);
                    case LAYOUT_ROWFUTUREEVENT:
                        if("layout/row_future_event_0".equals(tag)) {
                            return new RowFutureEventBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_future_event is invalid. Received: " + tag);
                    case LAYOUT_ROWGALLERYIMAGES:
                        if("layout/row_gallery_images_0".equals(tag)) {
                            return new RowGalleryImagesBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_gallery_images is invalid. Received: " + tag);
                    case LAYOUT_ROWHOMEBLOGS:
                        if("layout/row_home_blogs_0".equals(tag)) {
                            return new RowHomeBlogsBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_home_blogs is invalid. Received: " + tag);
                    case LAYOUT_ROWHOWTOREACH:
                        if("layout/row_how_to_reach_0".equals(tag)) {
                            return new RowHowToReachBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_how_to_reach is invalid. Received: " + tag);
                    case LAYOUT_ROWITINERARY:
                        if("layout/row_itinerary_0".equals(tag)) {
                            return new RowItineraryBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_itinerary is invalid. Received: " + tag);
                    case LAYOUT_ROWITINERARYDETAILS:
                        if("layout/row_itinerary_details_0".equals(tag)) {
                            return new RowItineraryDetailsBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_itinerary_details is invalid. Received: " + tag);
                    case LAYOUT_ROWMEMORIES:
                        if("layout/row_memories_0".equals(tag)) {
                            return new RowMemoriesBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_memories is invalid. Received: " + tag);
                    case LAYOUT_ROWMENU:
                        if("layout/row_menu_0".equals(tag)) {
                            return new RowMenuBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_menu is invalid. Received: " + tag);
                    case LAYOUT_ROWMESSAGELIST:
                        if("layout/row_message_list_0".equals(tag)) {
                            return new RowMessageListBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_message_list is invalid. Received: " + tag);
                    case LAYOUT_ROWMYITINERARY:
                        if("layout/row_my_itinerary_0".equals(tag)) {
                            return new RowMyItineraryBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_my_itinerary is invalid. Received: " + tag);
                    case LAYOUT_ROWNOTES:
                        if("layout/row_notes_0".equals(tag)) {
                            return new RowNotesBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_notes is invalid. Received: " + tag);
                    case LAYOUT_ROWSEARCH:
                        if("layout/row_search_0".equals(tag)) {
                            return new RowSearchBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_search is invalid. Received: " + tag);
                    case LAYOUT_ROWSTAYS:
                        if("layout/row_stays_0".equals(tag)) {
                            return new RowStaysBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_stays is invalid. Received: " + tag);
                    case LAYOUT_ROWSUGGETIONHOTELAPARTMENT:
                        if("layout/row_suggetion_hotel_apartment_0".equals(tag)) {
                            return new RowSuggetionHotelApartmentBindingImpl(bindingComponent, view);
                        }

                        throw new IllegalArgumentException("The tag for row_suggetion_hotel_apartment is invalid. Received: " + tag);
                    case LAYOUT_ROWTOURS:
                        if("layout/row_tours_0".equals(tag)) {
                            return new RowToursBindingImpl(bindingComponent, view);
                        }

                        // This is the last case. A new layout needs a constant, a put in the
                        // static block, a case here and a tag entry in InnerLayoutIdLookup, with
                        // both capacities raised from 25.
                        throw new IllegalArgumentException("The tag for row_tours is invalid. Received: " + tag);
                }
            }
        }

        // Reached only when the layout id maps to code 0; such ids return null rather than
        // throwing.
        return null;
    }

    /**
     * The multi-view variant never constructs a binding. For a known layout whose first view has a
     * null tag it throws; every other case returns null, including a null or empty array and an
     * unknown id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,View[] views,int layoutId) {
        // The && operands run left to right, so views[0] is read only after the array is known to
        // be non-null and non-empty, and only for a registered layout id.
        if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    /**
     * Reverses the tag check: a tag such as "layout/row_tours_0" maps to R.layout.row_tours, and a
     * null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Null returns 0 at once, the same result an unknown tag gets, without reading
        // InnerLayoutIdLookup.
        if(tag == null) {
            return 0;
        } else {
            // Reading sKeys here first initializes InnerLayoutIdLookup, so its map is built on the
            // first non-null call. The boxed Integer is null for unknown tags, so it is checked
            // before unboxing, which would otherwise throw NullPointerException.
            Integer tmpVal = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal == null?0:tmpVal.intValue();
        }
    }

    /**
     * Only id 0 is registered, mapping to "_all"; SparseArray.get returns null for any other id.
     */
    @Override
    public String convertBrIdToString(int id) {
        return DataBinderMapperImpl.InnerBrLookup.sKeys.get(id);
    }

    /**
     * Each call builds a new one-element list holding a fresh base-adapters mapper from the data
     * binding library; no instance is cached between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the binding-id names. Its table is built when sKeys is first read from
     * convertBrIdToString, not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            // Uses the same id 0 that BR._all declares.
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {
        }
    }

    /**
     * Holds the tag-to-resource table read only by getLayoutId. Its keys must equal the strings
     * compared in getDataBinder, or a tag accepted there would give 0 here.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(25);

        static {
            // Keys follow the pattern layout/<layout name>_0. For example "layout/appbar_0" maps
            // to R.layout.appbar, the resource that INTERNAL_LAYOUT_ID_LOOKUP maps to code 1.
            sKeys.put("layout/appbar_0", R.layout.appbar);
            sKeys.put("layout/appbar_details_0", R.layout.appbar_details);
            sKeys.put("layout/row_amenities_0", R.layout.row_amenities);
            sKeys.put("layout/row_blog_resources_0", R.layout.row_blog_resources);
            sKeys.put("layout/row_city_0", R.layout.row_city);
            sKeys.put("layout/row_city1_0", R.layout.row_city1);
            sKeys.put("layout/row_day_wise_itinerary_0", R.layout.row_day_wise_itinerary);
            sKeys.put("layout/row_day_wise_plan_itinerary_0", R.layout.row_day_wise_plan_itinerary);
            sKeys.put("layout/row_document_0", R.layout.row_document);
            sKeys.put("layout/row_events_0", R.layout.row_events);
            sKeys.put("layout/row_future_event_0", R.layout.row_future_event);
            sKeys.put("layout/row_gallery_images_0", R.layout.row_gallery_images);
            sKeys.put("layout/row_home_blogs_0", R.layout.row_home_blogs);
            sKeys.put("layout/row_how_to_reach_0", R.layout.row_how_to_reach);
            sKeys.put("layout/row_itinerary_0", R.layout.row_itinerary);
            sKeys.put("layout/row_itinerary_details_0", R.layout.row_itinerary_details);
            sKeys.put("layout/row_memories_0", R.layout.row_memories);
            sKeys.put("layout/row_menu_0", R.layout.row_menu);
            sKeys.put("layout/row_message_list_0", R.layout.row_message_list);
            sKeys.put("layout/row_my_itinerary_0", R.layout.row_my_itinerary);
            sKeys.put("layout/row_notes_0", R.layout.row_notes);
            sKeys.put("layout/row_search_0", R.layout.row_search);
            sKeys.put("layout/row_stays_0", R.layout.row_stays);
            sKeys.put("layout/row_suggetion_hotel_apartment_0", R.layout.row_suggetion_hotel_apartment);
            sKeys.put("layout/row_tours_0", R.layout.row_tours);
        }

        private InnerLayoutIdLookup() {
        }
    }
}
