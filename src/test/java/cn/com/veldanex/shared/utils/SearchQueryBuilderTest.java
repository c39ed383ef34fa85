/*
 * Tests SearchQueryBuilder's Solr queries. Terms, keyword and range clauses are ANDed together,
 * and page and offset set rows and start. A single point adds a bbox filter sorted by distance,
 * and several points are ORed into one filter.
 */
package cn.com.veldanex.shared.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.apache.solr.client.solrj.SolrQuery;
import org.junit.Test;

public class SearchQueryBuilderTest {

	@Test
	public void termsKeywordsRangesAndPaging() {
		SearchQueryBuilder builder = new SearchQueryBuilder();
		// With no terms the query is the wildcard "*".
		assertEquals("*", builder.getQuery().getQuery());
		builder.addSearchTerm(SearchQueryBuilder.CATEGORY_TERM, "food");
		builder.addSearchTerm(SearchQueryBuilder.KEYWORD_TERM, "foo");
		builder.addRangeSearchTerm(SearchQueryBuilder.PRICE_RANGE_TERM, 5);
		builder.setPage(2);
		builder.setOffset(1);
		SolrQuery query = builder.getQuery();
		// The keyword is wrapped as text:*foo*, and a range value of 5 becomes [3 TO 7], i.e. 2
		// either side.
		assertEquals("category:food AND text:*foo* AND price_range:[3 TO 7]", query.getQuery());
		assertEquals(Integer.valueOf(3), query.getRows());
		assertEquals(Integer.valueOf(5), query.getStart());
		builder.setOffset(10);
		// An offset of 10 resets start to 0 instead of moving it forward.
		assertEquals(Integer.valueOf(0), builder.getQuery().getStart());
	}

	@Test
	public void onePointSortsByDistance() {
		SolrQuery query = new SearchQueryBuilder(1.5f, 2.5f, 10f).getQuery();
		assertEquals("{!bbox}", query.getFilterQueries()[0]);
		assertEquals("geo", query.get("sfield"));
		assertEquals("1.5,2.5", query.get("pt"));
		assertEquals("10.0", query.get("d"));
		// A single point uses spatial params sfield, pt and d on the query and sorts nearest
		// first.
		assertEquals("geodist() asc", query.getSortField());
	}

	@Test
	public void severalPointsJoinBboxFiltersWithOr() {
		SolrQuery query = new SearchQueryBuilder(Arrays.asList("1,2", "3,4"), 5f).getQuery();
		assertEquals(1, query.getFilterQueries().length);
		// With several points each bbox carries its own sfield, pt and d, so no shared pt
		// parameter is set.
		assertEquals("{!bbox sfield=geo pt=1,2 d=5.0} OR {!bbox sfield=geo pt=3,4 d=5.0}", query.getFilterQueries()[0]);
		assertEquals(null, query.get("pt"));
	}
}
