/*
 * Checks the calorie-to-cola converter and the weather-text-to-icon lookup with fixed inputs.
 */
package com.dravafen.baby.util;

import static org.junit.Assert.assertEquals;

import com.dravafen.baby.R;
import com.dravafen.baby.model.StringImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DravaFenConvertUtilTest {

    /**
     * Index 1 is the unit appended after the can count, as the first test's " cans" shows.
     */
    private static final String[] FOODS = {"", " cans"};

    @Test
    public void caloriesAreRoundedToWholeColaCans() {
        StringImage image = new StringImage();

        DravaFenConvertUtil.ConvertCaloriesToCola(400, "= ", image, FOODS);

        // 400 calories give 3 whole cans, written after the prefix and followed by the unit from
        // FOODS.
        assertEquals("= 3 cans", image.getStr());
        assertEquals(R.drawable.ic_food_cola, image.getImageId());
    }

    @Test
    public void lessThanHalfACanAbovePointFourShowsHalfACan() {
        StringImage image = new StringImage();

        DravaFenConvertUtil.ConvertCaloriesToCola(70, "= ", image, FOODS);

        assertEquals(R.drawable.ic_food_cola, image.getImageId());
        // 70 calories fall in the half-can band, which gets fixed text instead of a count.
        assertEquals("= 半罐可乐", image.getStr());
    }

    @Test
    public void tooFewCaloriesShowNoImage() {
        StringImage image = new StringImage();

        DravaFenConvertUtil.ConvertCaloriesToCola(50, "= ", image, FOODS);

        // 50 calories are below that band, so the image id is -1.
        assertEquals(-1, image.getImageId());
    }

    @Test
    public void anyTextWithRainGetsTheRainIcon() {
        assertEquals(R.drawable.ic_weather_rain, DravaFenConvertUtil.ConvertWeatherToImage("小雨"));
    }
}
