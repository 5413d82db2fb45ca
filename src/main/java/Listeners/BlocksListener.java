/*
 * Enforces block rules for a team game on a Bukkit server. Breaking an enemy nexus block lowers
 * that team's nexus health. Placing certain resource blocks, lighting fires and emptying lava
 * buckets are blocked. Hay breaks when right-clicked, and configured resource blocks hand out
 * rewards and are then restored by scheduled FutureBlockReplace tasks. The constructor indexes the
 * regeneration rules and registers the handlers, so building the object is what turns them on.
 * Players in creative mode are exempt from every handler.
 */
package Listeners;

import Kits.Kit;

import Main.AnniPlayer;
import Main.AnniTeam;
import Main.AnnihilationMain;
import Main.Nexus;
import Main.PlayerState;

import Utils.FutureBlockReplace;
import Utils.RegeneratingBlock;
import Utils.Vals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BlocksListener implements Listener {

    private AnnihilationMain plugin;
    private Random rand;
    /**
     * Two-level lookup from material, then data value, to a rule. In oreBreak a data key of -1 is
     * the fallback for any data value that has no entry of its own.
     */
    private HashMap<Material, HashMap<Integer, RegeneratingBlock>> regenerators;

    public BlocksListener(AnnihilationMain plugin, ArrayList<RegeneratingBlock> regens) {
        this.plugin = plugin;
        regenerators = new HashMap<>();

        // Rules are grouped by material. A later rule with the same material and data value
        // replaces the earlier one.
        for (RegeneratingBlock b : regens) {
            Material m = b.Type;
            HashMap<Integer, RegeneratingBlock> byData = regenerators.get(m);
            if (byData == null) {
                byData = new HashMap<>();
            }
            byData.put(b.MaterialData, b);
            regenerators.put(m, byData);
        }

        this.rand = new Random();
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * Has no ignoreCancelled, so it runs even after another handler has cancelled the break. The
     * key uses only block coordinates, which is why the nexus world is checked against the
     * player's world before anything else.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void NexusCheck(BlockBreakEvent event) {

        if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
            return;
        }
        Location loc = event.getBlock().getLocation();
        String key = loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ();
        Nexus n = plugin.getNexus(key);
        if (n != null && !n.isDestroyed()) {
            if (!n.getLoc().getWorld().equals(event.getPlayer().getLocation().getWorld())) {
                return;
            }
            // The break is cancelled before the phase and player checks, so a live nexus block
            // never actually breaks, even while it is invincible.
            event.setCancelled(true);
            if (!Vals.isRunning || Vals.getCurrentPhase().NexusInvincibility) {
                return;
            }
            AnniPlayer p = plugin.getPlayer(event.getPlayer().getName());
            // Breaks by the nexus's own team, players with no team, or players not in the GAME
            // state do no damage.
            if (p == null || p.getTeam() == n.getTeam() || p.getTeam() == AnniTeam.NONE || p.getState() != PlayerState.GAME) {
                return;
            }

            // Each break removes the current phase's Multiplier in health. For example, a
            // multiplier of 2 costs 2 health per hit.
            n.decrementHealth(1 * Vals.getCurrentPhase().Multiplier);
            plugin.Scores.updateNexus(n.getTeam());
            n.getLoc().getWorld().playSound(n.getLoc(), Sound.ANVIL_LAND, 0.7f, rand.nextFloat());
            plugin.Scores.nexusSound(n.getTeam());
            // Checked after the decrement, so only the hit that destroys the nexus plays the
            // global explosion, turns the block to bedrock and calls checkGameOver.
            if (n.isDestroyed()) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    player.getWorld().playSound(player.getLocation(), Sound.EXPLODE, .9f, 0.8f);
                }
                World w = n.getLoc().getWorld();
                w.getBlockAt(n.getLoc()).setType(Material.BEDROCK);
                plugin.checkGameOver();
            }
        }
    }

    /**
     * Cancels placement of these materials by non-creative players. Placements that are already
     * cancelled are skipped.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void OreStopper(BlockPlaceEvent event) {
        if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
            return;
        }
        Material m = event.getBlock().getType();
        switch (m) {
            case COBBLESTONE:
            case GRAVEL:
            case GOLD_ORE:
            case IRON_ORE:
            case LOG:
            case LAPIS_ORE:
            case DIAMOND_ORE:
            case REDSTONE_ORE:
            case MELON_BLOCK:
            case EMERALD_ORE:
                event.setCancelled(true);
                break;
            default:
                return;
        }
    }

    /**
     * For RIGHT_CLICK_BLOCK the clicked block is present. breakNaturally removes the hay and drops
     * its items as if it had been mined.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void HayBreaker(PlayerInteractEvent event) {
        if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
            return;
        }
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.HAY_BLOCK) {
            event.getClickedBlock().breakNaturally();
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void FireStopper(BlockIgniteEvent event) {

        // Ignitions with no player, such as spread or lava, are always cancelled. A player-caused
        // ignition survives only in creative mode.
        if (event.getPlayer() == null || event.getPlayer().getGameMode() != GameMode.CREATIVE) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void BucketEvent(PlayerBucketEmptyEvent event) {
        if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
            return;
        }
        // Only lava is blocked; other buckets empty normally.
        if (event.getBucket() == Material.LAVA_BUCKET) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void oreBreak(BlockBreakEvent event) {
        if (event.getPlayer().getGameMode() == GameMode.CREATIVE) {
            return;
        }
        Player p = event.getPlayer();
        Block block = event.getBlock();

        // A material with no rules breaks as normal.
        HashMap<Integer, RegeneratingBlock> byData = regenerators.get(block.getType());

        if (byData != null) {

            // The exact data value is tried first, then the -1 wildcard. A rule stored under -1
            // therefore covers every variant that lacks its own entry.
            RegeneratingBlock b = byData.get((int) block.getData());
            if (b == null) {
                b = byData.get(-1);
            }
            if (b != null) {

                // The event is left uncancelled, so the block breaks and drops as vanilla does. A
                // FutureBlockReplace is scheduled after Time in Unit.
                if (b.NaturalBreak) {
                    plugin.timedAsyncHandlers.schedule(new FutureBlockReplace(event.getBlock()), b.Time, b.Unit);
                    return;
                }
                // From here the block stays in place. With Regenerate false it simply cannot be
                // broken.
                event.setCancelled(true);
                if (!b.Regenerate) {
                    return;
                }

                // Amount is either a plain integer or text such as "RANDOM(1,3)". substring(7)
                // cuts "RANDOM(" and the last character cut is ")", giving min 1 and max 3 and an
                // inclusive roll from 1 to 3. Text that is neither form leaves amount at 0. A
                // malformed RANDOM form returns with the break cancelled and no reward or
                // replacement.
                if (b.Effect == null) {
                    int amount = 0;
                    try {
                        amount = Integer.parseInt(b.Amount);
                    } catch (NumberFormatException e) {
                        try {
                            if (b.Amount.contains("RANDOM")) {
                                String x = b.Amount.split(",")[0];
                                String y = b.Amount.split(",")[1];
                                x = x.substring(7);
                                y = y.substring(0, y.length() - 1);
                                try {
                                    int min = Integer.parseInt(x);
                                    int max = Integer.parseInt(y);
                                    amount = min + (int) (Math.random() * ((max - min) + 1));
                                } catch (NumberFormatException exx) {
                                    return;
                                }
                            }
                        } catch (ArrayIndexOutOfBoundsException ex) {
                            return;
                        }
                    }

                    AnniPlayer player = plugin.getPlayer(p.getName());
                    // A MINER kit player has a 50% chance of doubling the amount, so 3 becomes 6.
                    if (player != null && player.getKit() == Kit.MINER) {
                        amount = Math.random() < 0.5 ? amount * 2 : amount;
                    }
                    // A ProductData of -1 means the item is created without a data value.
                    if (b.ProductData != -1) {
                        p.getInventory().addItem(new ItemStack(b.Product, amount, (byte) b.ProductData));
                    } else {
                        p.getInventory().addItem(new ItemStack(b.Product, amount));
                    }
                    // The pickup sound plays only for positive XP, but giveExp runs either way.
                    if (b.XP > 0) {
                        p.playSound(p.getLocation(), Sound.ORB_PICKUP, 0.6f, rand.nextFloat());
                    }
                    p.giveExp(b.XP);
                    // Replacement is scheduled only after the reward is given, using the rule's
                    // CobbleReplace setting and delay.
                    plugin.timedAsyncHandlers.schedule(new FutureBlockReplace(event.getBlock(), b.CobbleReplace), b.Time, b.Unit);
                } else {
                    // Only the "Gravel" effect (any case) is handled. Any other non-null effect
                    // leaves the break cancelled with no drops and nothing scheduled.
                    if (b.Effect.equalsIgnoreCase("Gravel")) {
                        // Each iteration rolls one item, dropped at the block: bones 0–1, feathers
                        // 0–2, arrows 0–3, string 0–1 and flint 0–2. A roll of zero drops nothing.
                        for (int x = 0; x < 5; x++) {
                            int z;
                            switch (x) {
                                case 0:
                                    z = rand.nextInt(2);
                                    if (z != 0) {
                                        p.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.BONE, z));
                                    }
                                    break;
                                case 1:
                                    z = rand.nextInt(3);
                                    if (z != 0) {
                                        p.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.FEATHER, z));
                                    }
                                    break;
                                case 2:
                                    z = rand.nextInt(4);
                                    if (z != 0) {
                                        p.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.ARROW, z));
                                    }
                                    break;
                                case 3:
                                    z = rand.nextInt(2);
                                    if (z != 0) {
                                        p.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.STRING, z));
                                    }
                                    break;
                                case 4:
                                    z = rand.nextInt(3);
                                    if (z != 0) {
                                        p.getWorld().dropItemNaturally(event.getBlock().getLocation(), new ItemStack(Material.FLINT, z));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Gives the same XP and schedules the same replacement as the Amount path,
                        // but the drops land on the ground instead of in the inventory.
                        if (b.XP > 0) {
                            p.playSound(p.getLocation(), Sound.ORB_PICKUP, 0.6f, rand.nextFloat());
                        }
                        p.giveExp(b.XP);
                        plugin.timedAsyncHandlers.schedule(new FutureBlockReplace(event.getBlock(), b.CobbleReplace), b.Time, b.Unit);
                        return;
                    }
                }
            }
        }
    }

}
