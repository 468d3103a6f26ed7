/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the arguments, starting at a
 * given position. The title shows either the name of the current item or a counter such as 3/7,
 * and is updated on every page change. The inner ViewPagerAdapter inflates one page per URL and
 * loads it with Picasso for Firebase Storage links and with Glide for anything else. A page
 * indicator appears only when there is more than one image.
 */
package com.zalsavio.albania360.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsavio.albania360.R;
import com.zalsavio.albania360.databinding.FragmentImageViewBinding;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

public class ImageViewScreen extends BaseFragment {

    FragmentImageViewBinding binding;
    String title = "";
    /**
     * Replaced by the argument lists in onViewCreated; getStringArrayList returns null for a
     * missing key, and a null listItemNames switches the title to the counter format.
     */
    ArrayList<String> listImgs = new ArrayList<>();
    ArrayList<String> listItemNames = new ArrayList<>();
    /**
     * Zero-based index of the image shown first.
     */
    int pos = 0;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = FragmentImageViewBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hides the bottom bar again whenever this fragment is shown after being hidden.
        if (!hidden) {
            setActivityViews();
        }
    }

    void setActivityViews() {
        getmActivity().setBottomBarVisibility(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)  {
        super.onViewCreated(view, savedInstanceState);

        setActivityViews();

        Bundle arguments = getArguments();

        if (arguments != null) {
            title = arguments.getString("title", "");
            pos = arguments.getInt("pos", 0);
            listImgs = arguments.getStringArrayList("listImgs");
            listItemNames = arguments.getStringArrayList("listItemNames");
        }

        // listItemNames is read with the same index as listImgs, so the two lists must line up
        // position by position.
        if(listItemNames!=null){
            binding.tvTitle.setText(listItemNames.get(pos));
        }else{
            // Counter is one-based: pos 2 in a list of 5 images shows "3/5".
            binding.tvTitle.setText(String.format("%d/%d", pos + 1, listImgs.size()));
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        binding.viewPager.setAdapter(viewPagerAdapter);
        // Set after setAdapter so the pager already has pages to jump to.
        binding.viewPager.setCurrentItem(pos);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the index inside listImgs before either list is read.
                if (position >= 0 && position < listImgs.size()) {
                    if(listItemNames!=null){
                        binding.tvTitle.setText(listItemNames.get(position));
                    }else{
                        binding.tvTitle.setText(String.format("%d/%d", position + 1, listImgs.size()));
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The indicator is attached and shown only for two or more images; a single image hides
        // it.
        if (listImgs.size() > 1) {
            binding.indicator.attachTo(binding.viewPager);
            binding.indicator.setVisibility(View.VISIBLE);
        } else {
            binding.indicator.setVisibility(View.GONE);
        }


        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getmActivity().onBackPressedMethod();
            }
        });
    }


    /**
     * Builds each page on demand from listImgs. It reads the fragment's fields and activity when
     * constructed and when pages are built, so it is created only after onViewCreated has assigned
     * them.
     */
    class ViewPagerAdapter extends PagerAdapter {

        int width = 0;
        LayoutInflater mLayoutInflater = (LayoutInflater) getmActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        public ViewPagerAdapter(){
            width = getmActivity().getDeviceWidth();
        }

        @Override
        public int getCount() {
            // One page per image URL.
            return listImgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the inflated view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mLayoutInflater.inflate(R.layout.row_zoomable_images, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.ivPhoto);

            String imageUrl = listImgs.get(position);

            imageView.setVisibility(View.VISIBLE);

            // URLs containing the Firebase Storage host go through Picasso and all others through
            // Glide; both show the same placeholder while loading and on error.
            if (imageUrl.contains("https://firebasestorage.googleapis.com")) {

                Picasso.get().load(imageUrl).placeholder(R.drawable.room_placeholder).error(R.drawable.room_placeholder).into(imageView);
            } else {

                Glide.with(mActivity)
                        .load(imageUrl)
                        .placeholder(R.drawable.room_placeholder)
                        .error(R.drawable.room_placeholder)
                        .into(imageView);
            }

            // The page is added to the container here, and destroyItem removes it again.
            Objects.requireNonNull(container).addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The page title is the image URL itself.
            return listImgs.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages the pager drops leave the
            // container.
            container.removeView((View) object);
        }
    }
}
