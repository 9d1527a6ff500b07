package com.privilia.plusnote.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.privilia.plusnote.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * One page of the week pager: the seven days of a week, from the locale's first day of the week,
 * each its short weekday name and day of the month. Page 0 is the current week, page 1 the next.
 */
public class WeekPager extends Fragment {

    private static final String PAGE = "page";

    public static WeekPager newInstance(int page) {
        WeekPager weekPager = new WeekPager();
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        weekPager.setArguments(args);
        return weekPager;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout days = (LinearLayout) inflater.inflate(R.layout.week_pager, container, false);
        Calendar day = Calendar.getInstance();
        // This is how many days today is past the week's first day. With Monday first, Wednesday
        // gives (4 - 2 + 7) % 7 = 2 and Sunday gives (1 - 2 + 7) % 7 = 6. The + 7 keeps the result
        // from going negative.
        int sinceFirstDay = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        // This moves to the first day of the week for this page: page 0 is this week, page 1 is
        // seven days later. Calendar carries the change across month and year ends.
        day.add(Calendar.DAY_OF_MONTH, 7 * requireArguments().getInt(PAGE) - sinceFirstDay);
        for (int i = 0; i < 7; i++) {
            TextView text = new TextView(requireContext());
            text.setGravity(Gravity.CENTER);
            // %ta is the short weekday name and %<te is the day of the month of the same argument,
            // with no leading zero. The tests split the label on the newline.
            text.setText(String.format(Locale.getDefault(), "%ta\n%<te", day));
            // Zero width with weight 1 gives seven equal columns.
            days.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

}
