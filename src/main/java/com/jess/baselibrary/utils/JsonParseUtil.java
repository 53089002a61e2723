package com.jess.baselibrary.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jess.baselibrary.bean.BackgroundModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the layer description of an unzipped background template: a JSON array of layers
 * {"photoName": "bg.png", "x": 0, "y": 0}, the first being the background picture and names
 * containing "person" marking the slots for the cut-out picture.
 */
public class JsonParseUtil {
    private static JsonParseUtil instance;

    public static JsonParseUtil getInstance(Context context) {
        if (instance == null) {
            instance = new JsonParseUtil();
        }
        return instance;
    }

    /** The layers in file order; empty when the file is missing or not such an array. */
    public List<BackgroundModel> paseBackground(String path) {
        try {
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            List<BackgroundModel> list = new Gson().fromJson(json, new TypeToken<List<BackgroundModel>>() {
            }.getType());
            return list == null ? new ArrayList<BackgroundModel>() : list;
        } catch (IOException | JsonParseException | IllegalStateException e) {
            return new ArrayList<>();
        }
    }
}
