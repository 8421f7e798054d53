package com.evbevan.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.evbevan.shoppingguide.page.search.SearchActivity;

/**
 * Opens the search screen with where it was opened from and the word to search for.
 */
public class SearchNavigator {

    public static void openSearch(Context context, String searchFrom, String statFrom, String keyword) {
        // No NEW_TASK flag is added, so context is expected to be an activity.
        Intent intent = new Intent(context, SearchActivity.class);
        // These extra keys are the names the search screen receives.
        intent.putExtra("intent_search_from", searchFrom);
        intent.putExtra("page_from_stat", statFrom);
        intent.putExtra("intent_keyword", keyword);
        context.startActivity(intent);
    }
}
