package com.evdanix.recruit.entity;

import java.io.Serializable;
import java.util.List;

/** Posted when a search screen is done, so the search screens close. */
public class SearchFinishEvent implements Serializable {

}
