/*
 * Holds the ticket screen's state for MainActivityController: the full and filtered ticket lists,
 * the available costs, the selected costs, the sort option, the last-updated text and the
 * receiver-registered flag. The two list setters refill a lazily created list instead of replacing
 * it, so each list keeps one instance once created; the other setters assign directly.
 */
package app.main.controller;

import androidx.lifecycle.ViewModel;

import app.util2.ViewUtils;

import com.prirorio.lottery.LottoTicket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;

public class TicketViewModel extends ViewModel {

    public boolean receiverRegistered;

    /**
     * 0 matches no sort button id, so sortTickets uses its default price ascending order until a
     * button is chosen.
     */
    public Integer sortOption = 0;

    public String lastUpdated;

    public HashSet<Integer> selectedCosts;
    public TreeSet<Integer> costSet;
    public ArrayList<LottoTicket> filteredTickets;
    public ArrayList<LottoTicket> allTickets;

    public TicketViewModel() {
        super();
        // A 0 among the selected costs makes filterTickets keep every ticket.
        selectedCosts = ViewUtils.createSetWithZero();
        lastUpdated = "";
    }


    public void setSortOption(Integer sortOption) {
        this.sortOption = sortOption;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public TreeSet<Integer> getCostSet() {
        return costSet;
    }

    public ArrayList<LottoTicket> getFilteredTickets() {
        return filteredTickets;
    }

    public HashSet<Integer> getSelectedCosts() {
        return selectedCosts;
    }

    public boolean isReceiverRegistered() {
        return receiverRegistered;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public ArrayList<LottoTicket> getAllTickets() {
        return allTickets;
    }

    public Integer getSortOption() {
        return sortOption;
    }

    public void setSelectedCosts(HashSet<Integer> selectedCosts) {
        this.selectedCosts = selectedCosts;
    }

    /**
     * The argument is copied before clearing, so passing in the list this field already holds does
     * not empty it first. An argument that ViewUtils.isNotEmpty rejects leaves the contents
     * unchanged.
     */
    public void setAllTickets(ArrayList<LottoTicket> tickets) {
        if (allTickets == null) allTickets = new ArrayList<>();
        if (ViewUtils.isNotEmpty(tickets)) {
            ArrayList<LottoTicket> copy = new ArrayList<>(tickets);

            allTickets.clear();
            allTickets.addAll(copy);
        }
    }

    public void setCostSet(TreeSet<Integer> costSet) {
        this.costSet = costSet;
    }

    public void setReceiverRegistered(boolean receiverRegistered) {
        this.receiverRegistered = receiverRegistered;
    }

    /**
     * Follows the same copy-then-refill rule as setAllTickets.
     */
    public void setFilteredTickets(ArrayList<LottoTicket> tickets) {
        if (filteredTickets == null) filteredTickets = new ArrayList<>();
        if (ViewUtils.isNotEmpty(tickets)) {
            ArrayList<LottoTicket> copy = new ArrayList<>(tickets);

            filteredTickets.clear();
            filteredTickets.addAll(copy);
        }
    }

}
