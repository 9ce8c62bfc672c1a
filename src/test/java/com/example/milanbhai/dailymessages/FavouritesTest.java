/*
 * Drives the favourites screen from database writes through the home screen's like button. Swipes
 * move through the liked quotes, wrapping at both ends, and unliking there clears the flag in the
 * database. A second test covers the screen with nothing liked, where only the empty view shows.
 */
package com.example.milanbhai.dailymessages;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FavouritesTest extends AppTest {
    /**
     * Quote 1 of category 5, also used by DatabaseAccessTest.
     */
    static final String BUSINESS_1 = "Solve a real problem and the customers will find you.";

    @Test
    public void favouritesListTheLikedQuotesOfEveryCategory() {
        database().insertLike(5, 1, 1);
        database().insertLike(1, 2, 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.like_img).performClick();
        favourite_activity favourites = follow(home, favourite_activity.class);
        // The title carries the count of liked quotes; (1,2) comes first although it was liked
        // second, since the list is ordered by category.
        assertEquals("Favorites (2)", ((TextView) favourites.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(QuotesTest.ATTITUDE[1], QuotesTest.quote(favourites));
        assertTrue(favourites.like_btn.isSelected());
        // A leftward swipe, from 300 to 100, moves to the next quote; from the last of two it
        // wraps to the first.
        swipe(favourites.main_relative, 300, 100);
        assertEquals(BUSINESS_1, QuotesTest.quote(favourites));
        swipe(favourites.main_relative, 300, 100);
        assertEquals(QuotesTest.ATTITUDE[1], QuotesTest.quote(favourites));
        // A rightward swipe goes back, wrapping from the first quote to the last.
        swipe(favourites.main_relative, 100, 300);
        assertEquals(BUSINESS_1, QuotesTest.quote(favourites));
        // Clicking like on a liked quote clears its flag, shows the removal toast and deselects
        // the button.
        favourites.findViewById(R.id.like_linear).performClick();
        assertEquals(0, database().getLike(5, 1));
        assertEquals("Remove from favorite list!", ShadowToast.getTextOfLatestToast());
        assertFalse(favourites.like_btn.isSelected());
    }

    @Test
    public void withNothingLikedOnlyTheEmptyViewShows() {
        favourite_activity favourites = openFavourites();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.no_status_view).getVisibility());
        for (int id : new int[]{R.id.main_relative, R.id.bottom_linear, R.id.share_id, R.id.more_id}) {
            assertEquals(View.GONE, favourites.findViewById(id).getVisibility());
        }
        // With no likes the title has no count in brackets.
        assertEquals("Favorites", ((TextView) favourites.findViewById(R.id.actionbar_title)).getText().toString());
    }
}
