/*
 * Builds an Apache Solr query in steps: the constructors or setSpatialQuery put geographic filters
 * straight onto the held SolrQuery, while the addSearch methods collect text, field and range
 * terms in a list. getQuery then joins those terms with AND into the q parameter and sets rows and
 * start from the paging fields. Terms and paging should be set before getQuery is called, because
 * getQuery writes them onto the same query object each time it runs.
 */
package cn.com.veldanex.shared.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.solr.client.solrj.SolrQuery;
import org.springframework.util.StringUtils;

public class SearchQueryBuilder {

    private static Logger logger = Logger.getLogger(SearchQueryBuilder.class.getName());

    /**
     * Local-parameter prefix that every spatial filter is built from, giving filters such as
     * {!bbox}.
     */
    protected static String SPATIAL_METHOD = "!bbox";

    /**
     * Half-width that addRangeSearchTerm adds on each side of an integer; zero or a negative value
     * makes it add an exact term instead.
     */
    protected int rangeFuzzyFactor = 2;

    public static String CATEGORY_TERM = "category:";
    public static String MERCHANT_TERM = "merchant:";
    public static String FEATURE_TERM = "features:";
    public static String OFFER_TERM = "offer:";
    public static String KEYWORD_TERM = "text:";

    public static String PRICE_RANGE_TERM = "price_range:";
    public static String RATING_RANGE_TERM = "rating_range:";
    public static String OPEN_HOURS_TERM = "open_hours:";
    public static String CLOSE_HOURS_TERM = "close_hours:";

    /**
     * Holds the spatial filters, sort and parameters; getQuery later writes q, rows and start onto
     * this same object.
     */
    protected SolrQuery query = new SolrQuery();
    /**
     * Terms that getQuery joins with AND; while the list is empty, q stays "*".
     */
    protected List<String> searchQuery = new ArrayList<>();

    /**
     * Rows per page; getQuery combines it with page (counted from zero) and offset to work out the
     * start row.
     */
    protected int pageSize = 3;
    protected int page = 0;
    protected int offset = 0;

    /**
     * Sets q to "*" so the query has a q value even if no term is ever added.
     */
    public SearchQueryBuilder() {
        query.setQuery("*");
    }

    public SearchQueryBuilder(Float lat, Float lng, Float radius) {
        query.setQuery("*");
        setSpatialQuery(lat, lng, radius);
    }

    public SearchQueryBuilder(List<String> latLongs, Float radius) {
        query.setQuery("*");
        setSpatialQuery(latLongs, radius);
    }

    /**
     * Wraps the point as a one-element "lat,lng" list, so the single-point branch below handles
     * it.
     */
    public void setSpatialQuery(Float lat, Float lng, Float radius) {
        List<String> geoFilter = new ArrayList<>();
        geoFilter.add(lat + "," + lng);
        setSpatialQuery(geoFilter, radius);
    }

    /**
     * One point gets a bare {!bbox} filter with sfield, pt and d as query parameters, and results
     * sorted by geodist ascending; several points each get an inline filter, and these are joined
     * with OR. An empty list falls into the else branch, the loop never runs and nothing is set.
     */
    public void setSpatialQuery(List<String> latLongs, Float radius) {
        List<String> geoFilters = new ArrayList<>();
        if(latLongs.size() == 1) {
            for ( String latLong: latLongs) {
                query.setFilterQueries("{" + SPATIAL_METHOD + "}");
                query.set("sfield", "geo");
                query.set("pt", latLong);
                query.set("d", String.valueOf(radius));
                query.setSortField("geodist()", SolrQuery.ORDER.asc);
            }
        } else {
            for ( String latLong: latLongs) {
                geoFilters.add("{" + SPATIAL_METHOD + " sfield=geo pt=" + latLong + " d=" + radius + "}");
                String geoFilter = StringUtils.collectionToDelimitedString(geoFilters, " OR ");
                logger.fine("Added GeoFilter: " + geoFilter);
                // Each pass replaces the filter with the OR-joined string so far, so after the
                // last pass it covers every point.
                query.setFilterQueries(geoFilter);
            }
        }
    }

    public int getPageSize() { return pageSize; }

	public void setPageSize(int pageSize) { this.pageSize = pageSize; }

	public int getPage() { return page; }

    public void setPage(int page) { this.page = page; }

    public int getOffset() { return offset; }

	public void setOffset(int offset) { this.offset = offset; }

    /**
     * Replaces the whole query, including any spatial settings the constructor added.
     */
    public void setQuery(SolrQuery query) {
        this.query = query;
    }

    public List<String> getSearchQuery() { return searchQuery; }

    /**
     * Keeps the given list itself, so later addSearchTerm calls add to that list.
     */
    public void setSearchQuery(List<String> searchQuery) { this.searchQuery = searchQuery; }

    public void setSearchQuery(String searchQuery) {
        List<String> temp= new ArrayList<>();
        temp.add(searchQuery);
        setSearchQuery(temp);
    }

    public void addSearchTerm(String queryTerm) { searchQuery.add(queryTerm); }

    /**
     * Keyword terms get wildcards on both sides, so "shoe" becomes text:*shoe*; other types are
     * simply prefixed, as in category:food.
     */
    public void addSearchTerm(String type, String queryTerm) {
        if(type.equals(SearchQueryBuilder.KEYWORD_TERM)) {
            searchQuery.add(type + "*" + queryTerm + "*");
        } else {
            searchQuery.add(type + queryTerm);
        }
    }

    /**
     * With the default factor 2, a value of 4 becomes price_range:[2 TO 6].
     */
    public void addRangeSearchTerm(String type, Integer queryTerm) {
        if(rangeFuzzyFactor > 0) {
            addSearchRange(type, String.valueOf(queryTerm - rangeFuzzyFactor), String.valueOf(queryTerm + rangeFuzzyFactor));
        } else {
            addSearchTerm(type, String.valueOf(queryTerm));
        }
    }

    public void addSearchRange(String type, String queryFrom, String queryTo) {
        searchQuery.add(type + "[" + queryFrom + " TO " + queryTo + "]");
    }

	/**
	 * Start is pageSize*page - offset, floored at zero: pageSize 3, page 2, offset 1 gives 5; page
	 * 0, offset 2 gives -2, so 0.
	 */
	public SolrQuery getQuery() {
        if(searchQuery.size() > 0) {
            String searchQuery = StringUtils.collectionToDelimitedString(this.searchQuery, " AND ");
            if(logger.isLoggable(Level.FINE)) {
                logger.fine("Solr Query is : " + searchQuery);
            }
            query.set("q", searchQuery);
        }
        query.setRows(pageSize);

        int pageStart = pageSize * page;
        if(logger.isLoggable(Level.FINEST)) {
            logger.finest("Setting page start to " + pageStart);
        }

        int startPos = pageStart - offset;
        if(startPos < 0) {
            startPos = 0;
        }

        query.setStart(startPos);

        if(logger.isLoggable(Level.FINEST)) {
            logger.finest(query.toString());
        }

		return query;
	}

}
