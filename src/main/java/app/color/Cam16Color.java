package app.color;

import android.graphics.Color;

import app.conversion.ColorConversions;

// A color in the CAM16 appearance model: hue, chroma, lightness J, J*, a* and b*.
public final class Cam16Color {
    public final float astar;
    public final float bstar;
    /**
     * Both factories fill this with 1.7·J/(1+0.007·J), computed from J; for J = 50 that gives
     * 85/1.35 ≈ 62.96.
     */
    public final float brightness;
    public final float chroma;
    public final float hue;
    public final float jLightness;

    /**
     * Stores the values as given with no range checks, so callers must keep the six fields
     * consistent; toArgb reads only hue, chroma and jLightness.
     */
    public Cam16Color(float hue, float chroma, float jLightness, float brightness, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.jLightness = jLightness;
        this.brightness = brightness;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16Color fromArgb(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Each 0–255 channel is linearized before the matrix products, because the sRGB-to-XYZ
        // matrix works on linear light.
        float redL = ColorConstants.linearized(Color.red(argb));
        float greenL = ColorConstants.linearized(Color.green(argb));
        float blueL = ColorConstants.linearized(Color.blue(argb));
        float[][] srgbToXyz = ColorConstants.SRGB_TO_XYZ;
        float x = srgbToXyz[0][0] * redL + srgbToXyz[0][1] * greenL + srgbToXyz[0][2] * blueL;
        float y = srgbToXyz[1][0] * redL + srgbToXyz[1][1] * greenL + srgbToXyz[1][2] * blueL;
        float z = redL * srgbToXyz[2][0] + greenL * srgbToXyz[2][1] + blueL * srgbToXyz[2][2];
        float[][] xyzToCam16 = ColorConstants.XYZ_TO_CAM16RGB;
        float rC = xyzToCam16[0][0] * x + xyzToCam16[0][1] * y + xyzToCam16[0][2] * z;
        float gC = xyzToCam16[1][0] * x + xyzToCam16[1][1] * y + xyzToCam16[1][2] * z;
        float bC = x * xyzToCam16[2][0] + y * xyzToCam16[2][1] + z * xyzToCam16[2][2];
        // rgbD scales each cone response per channel for the viewing conditions' chromatic
        // adaptation; toArgb divides by the same factors.
        float[] rgbD = viewingConditions.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = viewingConditions.fl;
        // The absolute value is taken before the 0.42 power because pow of a negative base gives
        // NaN; signum restores the sign on the next lines, and the compressed response approaches
        // 400 as the input grows.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // Opponent dimensions a (red-green) and b (yellow-blue).
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 yields −180..180 degrees, so negative hues are shifted into 0..360; for example
        // −90 becomes 270.
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float ac = p2 * viewingConditions.nbb;
        float aw = viewingConditions.aw;
        float c = viewingConditions.c;
        // J is the achromatic response ac relative to the white's aw, raised to c·z and scaled to
        // 100, so ac equal to aw gives J = 100.
        float j = (float) Math.pow(ac / aw, viewingConditions.z * c) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlus4 = aw + 4.0F;
        // Hues below 20.14 are lifted by 360 before the eccentricity cosine; t grows with the
        // opponent magnitude sqrt(a²+b²) and shrinks as u grows.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.nc * viewingConditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales alpha by sqrt(J/100), so a color with J = 0 gets chroma 0 whatever alpha
        // is.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float m = viewingConditions.fLRoot * chroma;
        Math.sqrt(alpha * c / awPlus4);
        // M* is log(1+0.0228·M)/0.0228, and a* and b* are M* projected onto the hue angle.
        float mstar = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float c = viewingConditions.c;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = viewingConditions.aw + 4.0F;
        float m = viewingConditions.fLRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * viewingConditions.c / awPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), astar, bstar);
    }

    /**
     * Reverses the fromArgb steps in the opposite order to return the packed color for this J,
     * chroma and hue under the given conditions.
     */
    public final int toArgb(ViewingConditions viewingConditions) {
        float chroma = this.chroma;
        float j = this.jLightness;
        float alpha;
        // Zero chroma or zero J gives alpha 0 instead of dividing by sqrt(0); t and gamma then
        // become 0, a and b vanish, and the result is a neutral gray at that J.
        if (chroma != 0.0 && j != 0.0) {
            alpha = chroma / (float) Math.sqrt(j / 100.0);
        } else {
            alpha = 0.0F;
        }
        // The exponent 1/0.9 undoes the 0.9 power that fromArgb applies to t.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        float jRoot = (float) Math.pow(j / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
        float ac = viewingConditions.aw * jRoot;
        float p1 = eHue * 3846.1538F * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude, which the next two lines split into its cosine and sine
        // parts a and b.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        // These three lines solve rA, gA and bA back from p2, a and b.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverts the 400·x/(x+27.13) compression, and 2.380952… is 1/0.42; when |rA| exceeds 400
        // the denominator turns negative and max clamps the result to 0.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSign = Math.signum(rA);
        float flScale = 100.0F / viewingConditions.fl;
        float rC = rSign * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD undoes the adaptation scaling applied in fromArgb.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] cam16ToXyz = ColorConstants.CAM16RGB_TO_XYZ;
        float x = cam16ToXyz[0][0] * rF + cam16ToXyz[0][1] * gF + cam16ToXyz[0][2] * bF;
        float y = cam16ToXyz[1][0] * rF + cam16ToXyz[1][1] * gF + cam16ToXyz[1][2] * bF;
        float z = rF * cam16ToXyz[2][0] + gF * cam16ToXyz[2][1] + bF * cam16ToXyz[2][2];
        return ColorConversions.argbFromXyz(x, y, z);
    }
}
