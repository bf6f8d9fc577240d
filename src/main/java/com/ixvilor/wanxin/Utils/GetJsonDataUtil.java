/*
 * Reads a text asset named by its base name into one string by joining its lines; the ".json"
 * suffix is added here, so callers pass the name without it.
 */
package com.ixvilor.wanxin.Utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a bundled JSON asset, e.g. getJson(context, "province") reads assets/province.json.
 */
public class GetJsonDataUtil {

    /**
     * Returns "" if the asset cannot be opened, or the text read so far if reading fails partway;
     * the error is only printed.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName + ".json"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them, which
                // leaves JSON outside string values unchanged.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
