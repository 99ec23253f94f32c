/*
 * Part of the stand-in server (see StandInServer): the phone-number luck query, computed from the
 * number: carrier by its 3-digit prefix (a number outside the carriers' segments is refused) and region by its 7-digit prefix (tables in data.json,
 * "未知" when absent), a score from its last four digits and the texts of that score's luck band.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class PhoneLuck {

    static JsonObject answer(String mobile, JsonObject data) {
        JsonElement company = mobile == null ? null : data.getAsJsonObject("companies").get(mobile.substring(0, Math.min(3, mobile.length())));
        if (company == null || !mobile.matches("1[3-9]\\d{9}")) { // not a number of a known carrier's segment
            JsonObject error = StandInServer.obj("status", "202");
            error.addProperty("msg", "手机号不正确");
            return error;
        }
        JsonObject result = new JsonObject();
        result.addProperty("mobile", mobile);
        result.addProperty("company", company.getAsString());
        JsonArray region = data.getAsJsonObject("regions").getAsJsonArray(mobile.substring(0, 7));
        result.addProperty("province", region == null ? "未知" : region.get(0).getAsString());
        result.addProperty("city", region == null ? "" : region.get(1).getAsString());
        // 数理: the last four digits modulo 80 (0 counts as 80) give the score 100 - n
        int n = Integer.parseInt(mobile.substring(7)) % 80;
        int score = 100 - (n == 0 ? 80 : n);
        result.addProperty("score", String.valueOf(score));
        for (JsonElement band : data.getAsJsonArray("luck")) {
            JsonObject b = band.getAsJsonObject();
            if (score >= b.get("min").getAsInt()) {
                for (String key : new String[]{"luck", "content", "character", "characterdetail"}) {
                    result.add(key, b.get(key));
                }
                break;
            }
        }
        JsonObject answer = StandInServer.obj("status", "0");
        answer.add("result", result);
        return answer;
    }
}
