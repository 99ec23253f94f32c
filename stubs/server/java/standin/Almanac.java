/*
 * Part of the stand-in server (see StandInServer): the almanac (黄历) of one day, handed on to the
 * almanac package cn.6tail:lunar (Solar.fromYmd(…).getLunar()), which computes every field: the
 * lunar date, the stem-branches of year, month (by solar term) and day, the day's 纳音, 冲, 煞,
 * 建除, 天神, gods, directions and its 宜 / 忌 lists.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

class Almanac {

    static JsonObject answer(String year, String month, String day) {
        LocalDate date;
        try {
            date = LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        } catch (NumberFormatException | DateTimeException e) {
            JsonObject error = StandInServer.obj("status", "201");
            error.addProperty("msg", "日期不正确");
            return error;
        }
        Solar solar = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        Lunar lunar = solar.getLunar();

        JsonObject r = new JsonObject();
        r.addProperty("year", String.valueOf(date.getYear()));
        r.addProperty("month", String.valueOf(date.getMonthValue()));
        r.addProperty("day", String.valueOf(date.getDayOfMonth()));
        r.addProperty("yangli", date.toString());
        r.addProperty("week", "星期" + lunar.getWeekInChinese());
        r.addProperty("eweek", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        r.addProperty("emonth", date.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        r.addProperty("star", solar.getXingZuo() + "座");
        r.addProperty("nongli", lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        JsonArray suici = new JsonArray();
        suici.add(lunar.getYearInGanZhi() + "年");
        suici.add(lunar.getMonthInGanZhi() + "月");
        suici.add(lunar.getDayInGanZhi() + "日");
        r.add("suici", suici);
        r.addProperty("shengxiao", lunar.getYearShengXiao());
        r.addProperty("taishen", lunar.getDayPositionTai());
        r.addProperty("wuxing", lunar.getDayNaYin());
        r.addProperty("chong", lunar.getDayChongDesc());
        r.addProperty("sha", lunar.getDaySha());
        r.addProperty("zhiri", lunar.getZhiXing());
        r.addProperty("jiri", lunar.getDayTianShen() + lunar.getDayTianShenType() + "日");
        r.addProperty("xiongshen", String.join(" ", lunar.getDayXiongSha()));
        r.addProperty("jishenyiqu", String.join(" ", lunar.getDayJiShen()));
        r.addProperty("caishen", lunar.getDayPositionCaiDesc());
        r.addProperty("xishen", lunar.getDayPositionXiDesc());
        r.addProperty("fushen", lunar.getDayPositionFuDesc());
        r.add("yi", array(lunar.getDayYi()));
        r.add("ji", array(lunar.getDayJi()));
        JsonObject answer = StandInServer.obj("status", "0");
        answer.add("result", r);
        return answer;
    }

    private static JsonArray array(List<String> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
