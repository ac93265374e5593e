/*
 * Holds one statistics response for the nursery statistics screen in four parts: pie chart counts,
 * a list of named summary values, and two year series stored as comma-separated strings. Each part
 * is a nested static bean with plain getters and setters and no checks, so any part may be null.
 * The activity guards every chart with its own try block for that reason. toString prints all
 * parts, with the nested beans printed through their own toString.
 */
package nursery.com.aorise.asnursery.ui.activity.nurserystatistics;

import java.util.List;

public class NurseryStatisticsInfo {

    /**
     * Feeds the per-year toddler bar chart.
     */
    private ToddlerYearGraphBean toddlerYearGraph;

    /**
     * Feeds both pie charts.
     */
    private PieChartInfoBean pieChartInfo;

    /**
     * Feeds the enrolment line chart.
     */
    private FoldLineDiagramBean foldLineDiagram;

    /**
     * One bar per item, kept in list order.
     */
    private List<SummaryGraphBean> summaryGraph;

    @Override
    public String toString() {
        return "NurseryStatisticsInfo{" +
                "toddlerYearGraph=" + toddlerYearGraph +
                ", pieChartInfo=" + pieChartInfo +
                ", foldLineDiagram=" + foldLineDiagram +
                ", summaryGraph=" + summaryGraph +
                '}';
    }

    public ToddlerYearGraphBean getToddlerYearGraph() {
        return toddlerYearGraph;
    }

    public void setToddlerYearGraph(ToddlerYearGraphBean toddlerYearGraph) {
        this.toddlerYearGraph = toddlerYearGraph;
    }

    public PieChartInfoBean getPieChartInfo() {
        return pieChartInfo;
    }

    public void setPieChartInfo(PieChartInfoBean pieChartInfo) {
        this.pieChartInfo = pieChartInfo;
    }

    public FoldLineDiagramBean getFoldLineDiagram() {
        return foldLineDiagram;
    }

    public void setFoldLineDiagram(FoldLineDiagramBean foldLineDiagram) {
        this.foldLineDiagram = foldLineDiagram;
    }

    public List<SummaryGraphBean> getSummaryGraph() {
        return summaryGraph;
    }

    public void setSummaryGraph(List<SummaryGraphBean> summaryGraph) {
        this.summaryGraph = summaryGraph;
    }


    /**
     * year and value are parallel comma-separated lists. The activity splits both on "," and pairs
     * items by position, so they need the same number of items and each value item must parse as
     * an int.
     */
    public static class ToddlerYearGraphBean {
        private String year;
        private String value;

        @Override
        public String toString() {
            return "ToddlerYearGraphBean{" +
                    "year='" + year + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Holds six counts. The activity reads the four male and female fields for the pie slices and
     * labels, using each number both as the slice size and as the count printed before "人".
     */
    public static class PieChartInfoBean {
        private int stuCount;
        private int stuMaleProportion;
        private int stuFemaleProportion;
        private int teaCount;
        private int teaMaleProportion;
        private int teaFemaleProportion;

        @Override
        public String toString() {
            return "PieChartInfoBean{" +
                    "stuCount=" + stuCount +
                    ", stuMaleProportion=" + stuMaleProportion +
                    ", stuFemaleProportion=" + stuFemaleProportion +
                    ", teaCount=" + teaCount +
                    ", teaMaleProportion=" + teaMaleProportion +
                    ", teaFemaleProportion=" + teaFemaleProportion +
                    '}';
        }

        public int getStuCount() {
            return stuCount;
        }

        public void setStuCount(int stuCount) {
            this.stuCount = stuCount;
        }

        public int getStuMaleProportion() {
            return stuMaleProportion;
        }

        public void setStuMaleProportion(int stuMaleProportion) {
            this.stuMaleProportion = stuMaleProportion;
        }

        public int getStuFemaleProportion() {
            return stuFemaleProportion;
        }

        public void setStuFemaleProportion(int stuFemaleProportion) {
            this.stuFemaleProportion = stuFemaleProportion;
        }

        public int getTeaCount() {
            return teaCount;
        }

        public void setTeaCount(int teaCount) {
            this.teaCount = teaCount;
        }

        public int getTeaMaleProportion() {
            return teaMaleProportion;
        }

        public void setTeaMaleProportion(int teaMaleProportion) {
            this.teaMaleProportion = teaMaleProportion;
        }

        public int getTeaFemaleProportion() {
            return teaFemaleProportion;
        }

        public void setTeaFemaleProportion(int teaFemaleProportion) {
            this.teaFemaleProportion = teaFemaleProportion;
        }
    }

    /**
     * Same layout as ToddlerYearGraphBean, but here the activity reads value[i] for every year
     * item, so value must have at least as many items as year.
     */
    public static class FoldLineDiagramBean {
        private String year;
        private String value;

        @Override
        public String toString() {
            return "FoldLineDiagramBean{" +
                    "year='" + year + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * name becomes the bar label and value the bar length, placed at the item's index in the list.
     */
    public static class SummaryGraphBean {
        private String name;
        /**
         * Because this is an int, the bar formatter's rounding leaves it unchanged: 7 prints as
         * "7".
         */
        private int value;

        @Override
        public String toString() {
            return "SummaryGraphBean{" +
                    "name='" + name + '\'' +
                    ", value=" + value +
                    '}';
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
