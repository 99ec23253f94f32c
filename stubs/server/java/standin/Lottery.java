/*
 * Part of the stand-in server (see StandInServer): the lottery site's clienth5.do, by
 * transactionType, computed from data.json (news, draws, areas, each city's lotteries).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Lottery {

    static JsonObject answer(Map<String, String> p, JsonObject data) {
        int pageNo = StandInServer.toInt(String.valueOf(p.get("pageNo")));
        int pageSize = StandInServer.toInt(String.valueOf(p.get("pageSize")));
        JsonObject out = new JsonObject();
        switch (String.valueOf(p.get("transactionType"))) {
            case "8050": // news of one lottery
                StandInServer.page(listOf(data.getAsJsonObject("news"), p.get("lottery")), pageNo, pageSize, out);
                return out;
            case "8021": // home news
                StandInServer.page(data.getAsJsonArray("homeNews"), pageNo, pageSize, out);
                return out;
            case "300301": // draws of one lottery, newest first
                StandInServer.page(listOf(data.getAsJsonObject("draws"), p.get("lottery")), pageNo, pageSize, out);
                pagingAsText(out, pageNo, pageSize);
                return out;
            case "300304": // areas and their cities
                out.add("dataList", data.getAsJsonArray("areas"));
                return out;
            case "300305": // the latest draw of each lottery sold in a city
                return cityDraws(p.get("dqId"), data, out);
            case "300306": // all draws of one lottery
                JsonObject lottery = p.get("czId") == null ? null : data.getAsJsonObject("lotteries").getAsJsonObject(p.get("czId"));
                out.addProperty("czname", lottery == null ? "" : lottery.get("czname").getAsString());
                StandInServer.page(lottery == null ? new JsonArray() : lottery.getAsJsonArray("draws"), pageNo, pageSize, out);
                pagingAsText(out, pageNo, pageSize);
                return out;
            default:
                return null;
        }
    }

    private static JsonObject cityDraws(String dqId, JsonObject data, JsonObject out) {
        String dqname = "";
        for (JsonElement area : data.getAsJsonArray("areas")) {
            for (JsonElement city : area.getAsJsonObject().getAsJsonArray("city")) {
                if (city.getAsJsonObject().get("dqId").getAsString().equals(dqId)) {
                    dqname = city.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        JsonArray list = new JsonArray();
        JsonArray sold = listOf(data.getAsJsonObject("cityLotteries"), dqId);
        for (JsonElement czId : sold) {
            JsonObject lottery = data.getAsJsonObject("lotteries").getAsJsonObject(czId.getAsString());
            JsonObject latest = lottery.getAsJsonArray("draws").get(0).getAsJsonObject().deepCopy();
            latest.addProperty("czId", czId.getAsString());
            latest.addProperty("czname", lottery.get("czname").getAsString());
            list.add(latest);
        }
        out.addProperty("dqname", dqname);
        out.add("dataList", list);
        return out;
    }

    private static JsonArray listOf(JsonObject byKey, String key) {
        return key != null && byKey.has(key) ? byKey.getAsJsonArray(key) : new JsonArray();
    }

    /** The site sends these paging fields as text. */
    private static void pagingAsText(JsonObject out, int pageNo, int pageSize) {
        out.addProperty("totalPage", out.get("totalPage").getAsString());
        out.addProperty("pageNo", String.valueOf(pageNo));
        out.addProperty("pageSize", String.valueOf(pageSize));
    }
}
