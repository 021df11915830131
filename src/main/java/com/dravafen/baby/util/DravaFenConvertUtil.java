/*
 * Turns a calorie figure into a cola-can count with a drawable and text, and maps Chinese weather
 * descriptions to weather drawables. Both methods are static and keep no state apart from their
 * constants.
 */
package com.dravafen.baby.util;

import com.dravafen.baby.R;
import com.dravafen.baby.model.StringImage;

public class DravaFenConvertUtil {
    /**
     * Calories in one can; the divisor for every count below.
     */
    private static float COLA_CALORIES = (float) 153;//一罐可乐的卡路里

    public static void ConvertCaloriesToCola(float calories, String prifix, StringImage stringImage, String[] foods) {

        // Rounds to the nearest can; for example, 230 calories gives 230/153 ≈ 1.50, which rounds
        // to 2.
        int count = Math.round(calories / COLA_CALORIES);

        if (count == 0) {
            // count is 0 below 76.5 calories; a half can is shown only above 61.2 (2×61.2/153 =
            // 0.8), e.g. 70 calories gives 0.92.
            if ((2 * calories / COLA_CALORIES) > 0.8) {
                stringImage.setImageId(R.drawable.ic_food_cola);//设置可口可乐的图片
                stringImage.setStr(prifix + "半罐可乐");  //设置文字
            } else {
                // The text is left unchanged here; -1 tells the caller to show no image.
                stringImage.setImageId(-1);//不需要设置图片
            }
        } else {
            stringImage.setImageId(R.drawable.ic_food_cola);
            // foods must have at least two entries; foods[1] is the unit text after the number.
            String coStr = prifix + String.valueOf(count) + foods[1];
            stringImage.setStr(coStr);
        }
    }

    /**
     * The order must match the branch indexes in ConvertWeatherToImage; the 多云 and 阴 entries share
     * one drawable.
     */
    public static final int[] Weathers =
            {
                    R.drawable.ic_weather_clear, //晴
                    R.drawable.ic_weather_overcast,//多云
                    R.drawable.ic_weather_overcast,     //阴
                    R.drawable.ic_weather_fog,//雾
                    R.drawable.ic_weather_rain,//雨
                    R.drawable.ic_weather_snow,//雪
                    R.drawable.ic_weather_sandstorm,//暴
                    R.drawable.ic_weather_dust, //浮尘
                    R.drawable.ic_weather_blowingsand,//扬沙
                    R.drawable.ic_weather_haze, //霾
                    R.drawable.ic_weather_wind//其他天气
            };

    /**
     * A null weather throws; any unmatched text falls to the last entry.
     */
    public static int ConvertWeatherToImage(String weather) {
        int imageId = 0;
        if (weather.equals("晴")) {
            imageId = Weathers[0];
        } else if (weather.equals("多云")) {
            imageId = Weathers[1];
        } else if (weather.equals("阴")) {
            imageId = Weathers[2];
        } else if (weather.equals("雾")) {
            imageId = Weathers[3];
        } else if (weather.contains("雨")) {
            imageId = Weathers[4];
        } else if (weather.equals("雪")) {
            imageId = Weathers[5];
        } else if (weather.equals("暴")) {
            imageId = Weathers[6];
        } else if (weather.equals("浮尘")) {
            imageId = Weathers[7];
        } else if (weather.equals("扬沙")) {
            imageId = Weathers[8];
        } else if (weather.equals("霾")) {
            imageId = Weathers[9];
        } else {
            imageId = Weathers[10];
        }

        return imageId;
    }
}
