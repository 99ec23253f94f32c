/*
 * Part of the stand-in server (see StandInServer): the almanac (黄历) of one day, computed from the
 * date. The lunar date comes from ICU4J's ChineseCalendar; the stem-branch of the year and month
 * follow the lunar year and month, the day's from 2000-01-01 being 戊午日. Fields that are not
 * computed are sent empty.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ibm.icu.util.ChineseCalendar;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

class Almanac {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private static final String[] ZHIRI = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAYS = {"初", "十", "廿", "三"};
    private static final String DIGITS = "十一二三四五六七八九";
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};
    // the first day of each western sign, from 水瓶座 (Jan 20) on
    private static final int[] STAR_START = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
    private static final String[] STARS = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    static JsonObject answer(String year, String month, String day) {
        LocalDate date;
        try {
            date = LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        } catch (NumberFormatException | DateTimeException e) {
            JsonObject error = StandInServer.obj("status", "201");
            error.addProperty("msg", "日期不正确");
            return error;
        }
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(date.atTime(12, 0).toInstant(ZoneOffset.ofHours(8)).toEpochMilli());
        int yearIndex = lunar.get(ChineseCalendar.YEAR) - 1;          // 0 = 甲子
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int monthStem = ((yearIndex % 5) * 2 + 2 + lunarMonth - 1) % 10; // 五虎遁: 甲己之年丙作首
        int monthBranch = (lunarMonth + 1) % 12;                         // 正月建寅
        int dayIndex = (int) Math.floorMod(54 + ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), date), 60L);
        int dayBranch = dayIndex % 12;

        JsonObject r = new JsonObject();
        r.addProperty("year", String.valueOf(date.getYear()));
        r.addProperty("month", String.valueOf(date.getMonthValue()));
        r.addProperty("day", String.valueOf(date.getDayOfMonth()));
        r.addProperty("yangli", date.toString());
        r.addProperty("week", "星期" + WEEK[date.getDayOfWeek().getValue() - 1]);
        r.addProperty("star", star(date.getMonthValue() * 100 + date.getDayOfMonth()));
        r.addProperty("nongli", ganzhi(yearIndex) + "年" + (leap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月" + dayName(lunarDay));
        JsonArray suici = new JsonArray();
        suici.add(ganzhi(yearIndex) + "年");
        suici.add("" + STEMS.charAt(monthStem) + BRANCHES.charAt(monthBranch) + "月");
        suici.add(ganzhi(dayIndex) + "日");
        r.add("suici", suici);
        r.addProperty("shengxiao", String.valueOf(ANIMALS.charAt(yearIndex % 12)));
        r.addProperty("chong", String.valueOf(ANIMALS.charAt((dayBranch + 6) % 12)));
        r.addProperty("sha", "南北西东".charAt("子辰申午戌寅卯未亥酉丑巳".indexOf(BRANCHES.charAt(dayBranch)) / 3) + "");
        r.addProperty("zhiri", ZHIRI[Math.floorMod(dayBranch - monthBranch, 12)]);
        for (String empty : new String[]{"eweek", "emonth", "wuxing", "xiongshen", "jishenyiqu", "caishen",
                "xishen", "fushen", "taishen", "jiri"}) {
            r.addProperty(empty, "");
        }
        r.add("yi", new JsonArray());
        r.add("ji", new JsonArray());
        JsonObject answer = StandInServer.obj("status", "0");
        answer.add("result", r);
        return answer;
    }

    private static String ganzhi(int index) {
        return "" + STEMS.charAt(index % 10) + BRANCHES.charAt(index % 12);
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAYS[day / 10] + DIGITS.charAt(day % 10);
    }

    private static String star(int monthDay) {
        for (int i = STAR_START.length - 1; i >= 0; i--) {
            if (monthDay >= STAR_START[i]) {
                return STARS[i];
            }
        }
        return STARS[11];
    }
}
