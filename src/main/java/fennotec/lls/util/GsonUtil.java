package fennotec.lls.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Builds the app's Gson: numeric fields that the server sends as "" or null read as 0 instead of
 * failing the whole parse.
 */
public class GsonUtil {

    private static GsonUtil instance;
    private Gson gson;

    private GsonUtil() {
    }

    public static synchronized GsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonUtil();
        }
        return instance;
    }

    public Gson buildGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, INTEGER)
                    .registerTypeAdapter(int.class, INTEGER)
                    .registerTypeAdapter(Long.class, LONG)
                    .registerTypeAdapter(long.class, LONG)
                    .registerTypeAdapter(Double.class, DOUBLE)
                    .registerTypeAdapter(double.class, DOUBLE)
                    .create();
        }
        return gson;
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return getInstance().buildGson().fromJson(json, cls);
    }

    /** Reads the next value as text, or null for JSON null and "". */
    private static String readNumberText(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.BOOLEAN) {
            return in.nextBoolean() ? "1" : "0";
        }
        String s = in.nextString().trim();
        return s.length() == 0 ? null : s;
    }

    private static final TypeAdapter<Number> INTEGER = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            String s = readNumberText(in);
            if (s == null) {
                return 0;
            }
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(s);
                } catch (NumberFormatException e2) {
                    throw new JsonParseException(e2);
                }
            }
        }
    };

    private static final TypeAdapter<Number> LONG = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            String s = readNumberText(in);
            if (s == null) {
                return 0L;
            }
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(s);
                } catch (NumberFormatException e2) {
                    throw new JsonParseException(e2);
                }
            }
        }
    };

    private static final TypeAdapter<Number> DOUBLE = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            String s = readNumberText(in);
            if (s == null) {
                return 0d;
            }
            try {
                return Double.parseDouble(s);
            } catch (NumberFormatException e) {
                throw new JsonParseException(e);
            }
        }
    };
}
