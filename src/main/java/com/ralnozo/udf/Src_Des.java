/*
 * Builds a page-to-page path from one '$'-separated event string, as a Hive UDF whose evaluate
 * runs once per row. Only records starting with "load" are kept, each becoming a Page with a name
 * and a whole-number time. The pages are sorted by time, and a tie between the first two is
 * settled by dropping "search". Each page is then written with its successor and the time gap, and
 * the last page ends with "END@0".
 */
package com.ralnozo.udf;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.UDF;

public class Src_Des extends UDF {
    /**
     * Holds the second "_" field before the '@' of a load record, and the whole number after the
     * second "_" field following the '@'.
     */
    public class Page {
        private String name;
        private Long load_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getLoad_time() {
            return load_time;
        }

        public void setLoad_time(Long load_time) {
            this.load_time = load_time;
        }

        public Page(String name, Long load_time) {
            this.name = name;
            this.load_time = load_time;
        }
    }

    /**
     * A null, empty or all-whitespace input returns null, not "", so Hive sees SQL NULL for it.
     */
    public String evaluate(final String s) {
        if(s == null || Strings.isNullOrEmpty(s.trim())) return null;
        StringBuilder sb = new StringBuilder();
        List<Page> load_list = new ArrayList<Page>();
        String[] listpv = s.split("\\$");
        for (int i = 0; i < listpv.length; i++) {
            // A record shorter than four characters ends the whole scan, so later load records are
            // ignored rather than skipped past.
            if(listpv[i].length()<4)
                break;
            if (listpv[i].substring(0, 4).equals("load")) {
                String[] item = listpv[i].split("\\@");
                if (item.length < 2) {
                    break;
                }
                // A malformed time field, with no second "_" part, no leading digit or a non-numeric
                // tail, empties the whole result.
                if (item[1].split("\\_").length <= 1) return "";
                if (!Character.isDigit(item[1].split("\\_")[1].charAt(0))) {
                    return "";

                }

                try {
                    load_list.add(new Page(item[0].split("\\_")[1], Long.parseLong(item[1].split("\\_")[1])));
                } catch (NumberFormatException e) {
                    return "";
                }

            }
        }
        // Collections.sort is stable, so pages with equal times keep their input order, and the
        // tie check below depends on that order.
        Collections.sort(load_list, new Comparator<Page>() {
            public int compare(Page o1, Page o2) {
                return o1.getLoad_time().compareTo(o2.getLoad_time());
            }
        });
        if (load_list.size() == 0) {
            return "";
        }
        if (load_list.size() == 1) {
            return sb.append(load_list.get(0).getName()).append("@END@0$").toString();
        }
        // when the first two pages loaded at the same time, drop the "search" one
        if (load_list.get(0).getLoad_time().equals(load_list.get(1).getLoad_time())) {
            if (load_list.get(0).getName().equals("search")) {
                load_list.remove(0);
            } else if (load_list.get(1).getName().equals("search")) {
                load_list.remove(1);
            }
        }
        // Times 100, 130 and 175 for a, b and c give "a@b@30$b@c@45$c@END@0$".
        for (int i = 0; i < load_list.size(); i++) {
            sb.append(load_list.get(i).getName());
            sb.append("@");
            if (i != load_list.size() - 1) {
                sb.append(load_list.get(i + 1).getName());
                sb.append("@");
                sb.append(load_list.get(i + 1).getLoad_time() - load_list.get(i).getLoad_time());

            } else {
                sb.append("END@0");
            }
            sb.append("$");
        }
        return sb.toString();
    }




}
