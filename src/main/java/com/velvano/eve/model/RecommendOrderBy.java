package com.velvano.eve.model;

/**
 * Sort keys for recommended schools.
 */
public enum RecommendOrderBy {
    RecommendScore,//推荐指数
    SchoolRank,//学校排名
    RefScore;//一志愿分数
}
