/*
 * Checks DatabaseAccess against the bundled database. It covers the numbering of categories 1 to
 * 24 and their quotes from 1, and shows that a like touches only one row. It also checks that the
 * three liked lists come back in one shared order. Each test reaches the singleton through
 * AppTest.database(), which opens it.
 */
package com.example.milanbhai.dailymessages;

import com.example.milanbhai.dailymessages.sqlite.DatabaseAccess;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DatabaseAccessTest extends AppTest {

    @Test
    public void categoriesAndQuotesAreNumberedFromOne() {
        DatabaseAccess database = database();
        // Category 1 holds the Attitude quotes, the first home tile, so category numbers are tile
        // positions plus one.
        assertEquals(Arrays.asList(QuotesTest.ATTITUDE), database.getQuotes(1));
        assertEquals(FavouritesTest.BUSINESS_1, database.getQuotes(5).get(0));
        for (int category = 1; category <= 24; category++) {
            assertFalse(database.getQuotes(category).isEmpty());
        }
        // 0 and 25 lie outside 1 to 24 and give empty lists rather than an error.
        assertTrue(database.getQuotes(0).isEmpty());
        assertTrue(database.getQuotes(25).isEmpty());
    }

    @Test
    public void likeFlagTogglesForThatQuoteOnly() {
        DatabaseAccess database = database();
        database.insertLike(2, 3, 1);
        assertEquals(1, database.getLike(2, 3));
        assertEquals(0, database.getLike(2, 2));
        assertEquals(0, database.getLike(3, 3));
        database.insertLike(2, 3, 0);
        assertEquals(0, database.getLike(2, 3));
        // A row that does not exist reads as 0.
        assertEquals(0, database.getLike(25, 1));
    }

    @Test
    public void likedListsStayParallel() {
        DatabaseAccess database = database();
        database.insertLike(24, 1, 1);
        database.insertLike(3, 2, 1);
        database.insertLike(3, 1, 1);
        List<String> quotes = database.getLikeQuotes();
        List<Integer> categories = database.getLikePrimaryId();
        List<Integer> numbers = database.getLikeSecondaryId();
        // Sorted by category, then quote, whatever order the likes were set in.
        assertEquals(Arrays.asList(3, 3, 24), categories);
        assertEquals(Arrays.asList(1, 2, 1), numbers);
        for (int i = 0; i < quotes.size(); i++) {
            // Index i across the three lists names one quote: its text is element number minus one
            // of its category's list.
            assertEquals(database.getQuotes(categories.get(i)).get(numbers.get(i) - 1), quotes.get(i));
        }
    }
}
