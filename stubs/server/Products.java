// Stand-in for the server's product-information API (/api/preview.class.asp): finds the product that the query names
// in the table stubs/server/products.tsv and computes its reply: list price, discounted price, size, making days,
// delivery fee and preview images. Part of the PrintServer stand-in; test side only.
package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Products {
    private Products() {
    }

    /**
     * The row whose mode, book_type and book_size equal the query's, and whose book_content and book_cover do too
     * where the row gives one ("*" takes any); {"result":"fail"} when none does.
     */
    static String preview(String query) {
        Map<String, String> q = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(PrintServer.HOME.resolve("products.tsv"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String[] head = lines.get(0).split("\t");
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t");
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < head.length; i++) {
                row.put(head[i], i < cells.length ? cells[i] : "");
            }
            if (matches(row, q, "mode") && matches(row, q, "book_type") && matches(row, q, "book_size")
                    && matches(row, q, "book_content") && matches(row, q, "book_cover")) {
                return reply(row);
            }
        }
        return "{\"result\":\"fail\"}";
    }

    private static boolean matches(Map<String, String> row, Map<String, String> q, String key) {
        String want = row.get(key);
        String given = q.getOrDefault(key, "");
        // a content may follow its product's code with the item's options ("CD810,무광")
        return want.equals("*") || want.equals(given) || key.equals("book_content") && given.startsWith(want + ",");
    }

    private static String reply(Map<String, String> row) {
        int price = Integer.parseInt(row.get("price"));
        int discounted = price * (100 - Integer.parseInt(row.get("discount_percent"))) / 100;
        StringBuilder sb = new StringBuilder("{\"result\":\"success\"");
        field(sb, "product_name", row.get("product_name"));
        field(sb, "product_price", won(price));
        field(sb, "product_discount_price", won(discounted));
        field(sb, "book_size", row.get("size_cm"));
        field(sb, "product_make_day", row.get("make_days") + "일");
        field(sb, "delivery_price", won(Integer.parseInt(row.get("delivery_price"))));
        // count, print and delivery method: the columns after previews, where the row gives them
        field(sb, "product_count", row.getOrDefault("count", ""));
        field(sb, "product_print", row.getOrDefault("print", ""));
        field(sb, "delivery_method", row.getOrDefault("delivery_method", ""));
        // previews: "name=url" pairs, e.g. cover_front=https://.../front.png
        for (String preview : row.get("previews").split(",")) {
            int eq = preview.indexOf('=');
            if (eq > 0) {
                field(sb, "preview_img_" + preview.substring(0, eq), preview.substring(eq + 1));
            }
        }
        // fields: more "name=value" pairs a product's detail reads (a frame's photo size, colour...), ";" between
        for (String pair : row.getOrDefault("fields", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                field(sb, pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return sb.append('}').toString();
    }

    private static String won(int amount) {
        return String.format(Locale.ROOT, "%,d원", amount);
    }

    private static void field(StringBuilder sb, String name, String value) {
        sb.append(",\"").append(name).append("\":\"").append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
    }
}
