/*
 * Rebuilds a load-page path from a '$'-separated event string and prints it for one sample input.
 * In src_des, records starting with "load" become Page objects holding a name and a whole-number
 * time. Records that are too short stop the scan, and malformed time fields empty the result. The
 * pages are sorted by time, and "search" is dropped when it ties with the other of the first two
 * pages. Each page is then joined to the next one with the time gap. main only builds the sample
 * and prints what src_des returns.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class test {
    /**
     * Name comes from the second "_" field before '@', and time from the second "_" field after
     * it.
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
     * s must not be null, or split throws NullPointerException; an empty s splits to one empty
     * record and yields "".
     */
    public String src_des(String s) {
        StringBuilder sb = new StringBuilder();
        List<Page> load_list = new ArrayList<Page>();
        String[] listpv = s.split("\\$");
        for (int i = 0; i < listpv.length; i++) {
            // Prints the offending short record, then stops reading every later record.
            if(listpv[i].length()<4){
                System.out.println(listpv[i]);
                break;
            }
            if (listpv[i].substring(0, 4).equals("load")) {
                String[] item = listpv[i].split("\\@");
                if (item.length < 2) {
                    break;
                }
                // The part after "@" must hold a second "_" field that is a whole number starting
                // with a digit; otherwise the whole result is empty, not just this record skipped.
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
        // The gap is next time minus this time, never negative after the sort; in the sample,
        // songListDetail at 1470105233 followed by search at 1470188253 gives 83020.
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




    /**
     * The sample's first two load records tie, so the "search" one is dropped and the path starts
     * "mySongIndexVC@songListDetail@622$".
     */
    public static void main(String[] args) {
        // Records such as "st_none_h@..." or "resp_8334" do not start with "load" and are at least
        // four characters long, so they are passed over without stopping the scan.
        String s="load_mySongIndexVC_IOS_2@0.53_1470104506$load_search_IOS_2@0.77_1470104506$st_none_h@57920.57224737501$resp_ablumPic_ablumPic_2@0.02_1470104507$resp_ablumPic_ablumPic_2@0.00_1470104510$ic_ablumPic_2@0.00_1470104787$load_songListDetail_IOS_2@0.64_1470105128$resp_recommendlist_recommendlist_2@2.21_1470105102$resp_songListDetail_songListDetail_2@3.42_1470105132$load_recommendlic_ablumPic_2@0.00_1470105176$load_songListDetail_IOS_2@0.54_1470105233$resp_songListDetail_songListDetail_2@58649.15529575$resp_ablumPic_ablumPic_2@0.00_1470105200$resp_songListDetail_songList$load_singerlist_IOS_2@0.12_1470188260$load_search_IOS_2@0.31_1470188253$st_none_h@0.49_1470188252$load_recommendlist_IOS_2@0.17_1470188253$resp_singerlist_singerlist_2@53181.66898308333$resp_8334$resp_singerlist_singerlist_2@53203.717995625";
        // Prints
        // "mySongIndexVC@songListDetail@622$songListDetail@recommendlic@48$recommendlic@songListDetail@57$songListDetail@search@83020$search@recommendlist@0$recommendlist@singerlist@7$singerlist@END@0$".
        System.out.println(new test().src_des(s));
        
    }

}
