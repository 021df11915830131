/*
 * Turns color temperatures into HSV colors. A 0-1000 slider value is mapped linearly onto
 * 2500-9000 K, the kelvin value is turned into RGB by a piecewise curve, and Color.RGBToHSV yields
 * hue, saturation and value. kelvinToHsv skips the slider step and replaces the value channel with
 * a caller-supplied level.
 */
package com.calverex.smart.uispecs.component.util;

import android.graphics.Color;

/**
 * @Description Used to calculate the HUE(0-360), SATURATION(0-1), VIBRANCE(0-1)
 */
public class ColorTemperatureUtils {

    public static int hsvToColor(float[] hsv) {
        return Color.HSVToColor(hsv);
    }

    /**
     * Example: temp 500 maps to 2500 + 0.5 × 6500 = 5750 K, and the value channel comes straight
     * from the resulting RGB brightness.
     */
    public static float[] tempToHSV(int temp) {
        int[] rgb = kelvin2RGB(tempToKelvin(temp));
        float[] hsv = new float[3];
        Color.RGBToHSV(rgb[0], rgb[1], rgb[2], hsv);
        return hsv;
    }

    public static float[] kelvinToHsv(int kelvin, int v) {
        int[] rgb = kelvin2RGB(kelvin);
        float[] hsv = new float[3];
        Color.RGBToHSV(rgb[0], rgb[1], rgb[2], hsv);
        // Overwrites the brightness computed from RGB; v is divided by 10, so v = 7 gives 0.7.
        hsv[2] = (float) v / 10;  // VIBRANCE Percentage
        return hsv;
    }

    /**
     * temp(0-1000) -> kelvin(2500-9000)
     *
     * @param temp 0-1000
     * @return kelvin
     */
    private static double tempToKelvin(int temp) {
        return calcPosition(2500, 9000, (double) temp / 1000);
    }


    /**
     * kelvin to RGB
     *
     * @param kelvin color temperature in kelvin
     * @return RGB
     */
    private static int[] kelvin2RGB(double kelvin) {
        double red;
        double green;
        double blue;

        // The fit works in hundreds of kelvin and switches curves at 66, that is 6600 K; for
        // example, 5750 K becomes 57.5.
        double tempKelvin = kelvin / 100.0;

        // At or below 6600 K red is full. Above that, a falling log curve is used, clamped to
        // 0-255 because the fit can leave that range.
        if (tempKelvin <= 66.0) {
            red = 255.0;
        } else {
            red = tempKelvin - 55.0;
            red = (351.97690566805693 + 0.114206453784165 * red - 40.25366309332127 * Math.log(red));
            if (red < 0.0) {
                red = 0.0;
            }
            if (red > 255.0) {
                red = 255.0;
            }
        }

        if (tempKelvin <= 66.0) {
            green = tempKelvin - 2;
            green = -155.25485562709179 - 0.44596950469579133 * green + 104.49216199393888 * Math.log(green);
            if (green < 0.0) {
                green = 0.0;
            }
            if (green > 255.0) {
                green = 255.0;
            }
        } else {
            green = tempKelvin - 50.0;
            green = 325.4494125711974 + 0.07943456536662342 * green - 28.0852963507957 * Math.log(green);
            if (green < 0.0) {
                green = 0.0;
            }
            if (green > 255.0) {
                green = 255.0;
            }
        }

        // Blue is full from 6600 K up and zero at or below 2000 K, and in between it follows a
        // rising log curve. The 2000 K cutoff keeps the log argument at 10 or more.
        if (tempKelvin >= 66.0) {
            blue = 255.0;
        } else if (tempKelvin <= 20.0) {
            blue = 0.0;
        } else {
            blue = tempKelvin - 10;
            blue = -254.76935184120902 + 0.8274096064007395 * blue + 115.67994401066147 * Math.log(blue);
            if (blue < 0.0) {
                blue = 0.0;
            }
            if (blue > 255.0) {
                blue = 255.0;
            }
        }

        return new int[]{(int) Math.round(red), (int) Math.round(green), (int) Math.round(blue)};
    }

    /**
     * Linear interpolation; a percent outside 0-1 extrapolates beyond start and end rather than
     * clamping.
     */
    private static double calcPosition(int start, int end, double percent) {
        return start + (percent * (end - start));
    }

    /**
     * 将 v 从 0~1 映射到 0.2~1
     */
    public static float vImprovePercent(float v) {
        // Examples: 0 gives 0.2, 0.5 gives 0.6 and 1 gives 1.0.
        return v * 0.8f + 0.2f;
    }
}
